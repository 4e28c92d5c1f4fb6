/*
 * Declares FontCustomization as a TextCustomization subclass that adds no members.
 */
package app.ui.customization;

public class FontCustomization extends TextCustomization {
}
