// Stands in for the EldaVik SDK's BaasAssetId; the app uses it only as the Glide model type.
package com.eldavik.android;

public class BaasAssetId {
}
