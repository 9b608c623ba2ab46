/*
 * Defines an empty class with no fields, constructors or methods of its own.
 */
package com.lordemex.moover.api.eldavik;

public class BaasSignatureHelper {
}
