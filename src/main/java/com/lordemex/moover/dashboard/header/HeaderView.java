/*
 * Inflates header_view into itself on construction and keeps its three child views. setUser later
 * fills the two text views from an IUser and hands the picture reference to Picasso, which loads
 * it into the image view asynchronously.
 */
package com.lordemex.moover.dashboard.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordemex.moover.R;
import com.lordemex.moover.user.IUser;
import com.squareup.picasso.Picasso;

/**
 * The dashboard's header: the user's picture, name and email.
 */
public class HeaderView extends LinearLayout {

    private ImageView picture;
    private TextView name;
    private TextView email;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is inflated with this view as its parent, so the findViewById calls below
        // find the children; setUser therefore only works after construction.
        inflate(context, R.layout.header_view, this);
        picture = (ImageView) findViewById(R.id.header_picture);
        name = (TextView) findViewById(R.id.header_name);
        email = (TextView) findViewById(R.id.header_email);
    }

    public void setUser(IUser user) {
        name.setText(user.name());
        email.setText(user.email());
        Picasso.with(getContext()).load(user.picture()).into(picture);
    }
}
