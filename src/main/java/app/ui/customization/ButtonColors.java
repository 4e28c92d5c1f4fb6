/*
 * Adds read-only background, border and text colour strings to TextCustomization; nothing here
 * assigns them, so they start null.
 */
package app.ui.customization;

public class ButtonColors extends TextCustomization {

  private String backgroundColor;
  private String borderColor;
  private String textColor;


  public String getBackgroundColor() {
    return backgroundColor;
  }

  public String getTextColor() {
    return textColor;
  }

  public String getBorderColor() {
    return borderColor;
  }

}
