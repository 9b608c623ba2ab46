package com.lordemex.moover.events;

/**
 * Posted when the user wants to pick an image.
 */
public class PickImage {
}
