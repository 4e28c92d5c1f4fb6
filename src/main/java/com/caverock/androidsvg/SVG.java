/*
 * Holds Box, a mutable rectangle of float origin and size that RenderOptions uses for viewBox and
 * viewPort.
 */
package com.caverock.androidsvg;

class SVG {

    static class Box {
        float minX;
        float minY;
        float width;
        float height;

        Box(float minX, float minY, float width, float height) {
            this.minX = minX;
            this.minY = minY;
            this.width = width;
            this.height = height;
        }
    }
}
