/*
 * Adds button label text and a text size kept apart from the inherited font size.
 */
package app.ui.customization;

public class ButtonText extends TextCustomization {

  private String text;
  private int textSize;

  public String getText() {
    return text;
  }

  public int getTextSize() {
    return textSize;
  }

}
