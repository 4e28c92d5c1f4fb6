/*
 * Button shape settings: corner radius and border width default to zero, with a preset text
 * colour.
 */
package app.ui.customization;

public class ButtonStyle extends TextCustomization {

  private int cornerRadius = 0;
  private int borderWidth = 0;
  private String textColor = "#545454";

  public ButtonStyle() {
    // Zero passes setFontSize, which only rejects negatives.
    this.setFontSize(0);
  }

  public String getTextColor() {
    return textColor;
  }

  public int getBorderWidth() {
    return borderWidth;
  }

  public int getCornerRadius() {
    return cornerRadius;
  }
}
