package com.weldator.android;

/**
 * This class is needed to get access to the string resources from all classes.
 */
public final class R {
	
    public static final class string {
	    public static final int weldator_common_error_dialog_cancel=2131230814;
	    public static final int weldator_common_error_dialog_ok=2131230815;
	    public static final int weldator_geolocation_error_dialog_message=2131230816;
	    public static final int weldator_geolocation_error_dialog_title=2131230817;
		public static final int weldator_play_service_error_dialog_message=2131230819;
		public static final int weldator_play_service_error_dialog_title=2131230820;
	}
	
}
