/*
 * Bundles optional render settings as package-visible fields, where null means unset; each has
 * method reports whether its field is set, and hasCss also needs at least one rule. The copy
 * constructor assigns the same references rather than cloning, so a Box changed through one
 * instance is seen by the other.
 */
package com.caverock.androidsvg;

public class RenderOptions {
    CSSParser.Ruleset css;
    PreserveAspectRatio preserveAspectRatio;
    String targetId;
    SVG.Box viewBox;
    String viewId;
    SVG.Box viewPort;

    /**
     * These null assignments match the defaults Java already gives reference fields.
     */
    public RenderOptions() {
        this.css = null;
        this.preserveAspectRatio = null;
        this.targetId = null;
        this.viewBox = null;
        this.viewId = null;
        this.viewPort = null;
    }

    public boolean hasViewBox() {
        return viewBox != null;
    }

    /**
     * True only when css is non-null and holds at least one rule.
     */
    public boolean hasCss() {
        return css != null && css.ruleCount() > 0;
    }

    public boolean hasPreserveAspectRatio() {
        return preserveAspectRatio != null;
    }

    public boolean hasTarget() {
        return targetId != null;
    }

    public boolean hasView() {
        return viewId != null;
    }

    public boolean hasViewPort() {
        return viewPort != null;
    }

    /**
     * Replaces viewPort and returns this so calls can be chained.
     */
    public RenderOptions viewPort(float minX, float minY, float width, float height) {
        // A new Box is made each time, so a Box shared with an earlier copy is left unchanged.
        this.viewPort = new SVG.Box(minX, minY, width, height);
        return this;
    }

    /**
     * targetId is not copied and stays null; a null source gives an instance with every field
     * null.
     */
    public RenderOptions(RenderOptions from) {
        this.css = null;
        this.preserveAspectRatio = null;
        this.targetId = null;
        this.viewBox = null;
        this.viewId = null;
        this.viewPort = null;
        if (from != null) {
            this.css = from.css;
            this.preserveAspectRatio = from.preserveAspectRatio;
            this.viewBox = from.viewBox;
            this.viewId = from.viewId;
            this.viewPort = from.viewPort;
        }
    }
}
