/*
 * Holds a single shared numeric version constant for the package.
 */
package com.weldator.android;

class EnumCostants {
	protected static final Double VERSION_NUMBER = 1.0;

}
