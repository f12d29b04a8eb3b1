// Stand-in for the TT (Pangle) ad SDK's ad image description: plain placeholder so the project's code runs.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final int width, height;
    private final String imageUrl;

    TTImage(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getImageUrl() { return imageUrl; }
}
