/*
 * Groups an assets config with the request parameters for an ad's icon, image, logo and video; the
 * constructor only stores the five references.
 */
package com.welrera.ads;

public class ImageAssets {

    public AssetsConfig config;
    public AdRequestParams icon;
    public AdRequestParams image;
    public AdRequestParams logo;
    public AdRequestParams video;

    public ImageAssets(AssetsConfig config, AdRequestParams icon, AdRequestParams image,
                       AdRequestParams logo, AdRequestParams video) {
        this.config = config;
        this.icon = icon;
        this.image = image;
        this.logo = logo;
        this.video = video;
    }

}
