/*
 * Turns a configured artwork size string into an enabled flag and square pixel dimensions that
 * callers read through the getters. "NONE" leaves artwork disabled; each of the five listed sizes
 * sets equal width and height.
 */
package app.artwork;

public final class ArtworkSize {
    
    private boolean enabled = false;
    private int width = 0;
    private int height = 0;

    public ArtworkSize(String configSize) {
        
        // Any value other than "NONE" enables artwork, even one matching no branch below, and then
        // width and height stay 0. A null configSize throws NullPointerException here.
        if (!configSize.equals("NONE")) {
            
            enabled = true;

            if (configSize.equals("300x300")) {
                this.width = 300;
                this.height = 300;
            }
            else if (configSize.equals("500x500")) {
                this.width = 500;
                this.height = 500;
            }
            else if (configSize.equals("900x900")) {
                this.width = 900;
                this.height = 900;
            }
            else if (configSize.equals("1200x1200")) {
                this.width = 1200;
                this.height = 1200;
            }
            else if (configSize.equals("1500x1500")) {
                this.width = 1500;
                this.height = 1500;
            }
        }
    }
    
    public final boolean isEnabled() {
        return this.enabled;
    }
    
    public final int getWidth() {
        return this.width;
    }
    
    public final int getHeight() {
        return this.height;
    }
}
