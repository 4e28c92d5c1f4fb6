/*
 * Serializable base for text settings: a label, a font family that defaults to the string form of
 * Typeface.DEFAULT, and a font size, the only field with a setter.
 */
package app.ui.customization;

import android.graphics.Typeface;

import com.solretix.shared.models.exceptions.InvalidInputException;

import java.io.Serializable;

public class TextCustomization implements Serializable {

  private String label;
  private String fontFamily = Typeface.DEFAULT.toString();
  private int fontSize;

  public String getLabel() {
    return label;
  }


  public void setFontSize(int fontSize) {
    // A negative size throws and leaves the previous size unchanged; zero is accepted.
    if (fontSize < 0) {
      throw new InvalidInputException("InvalidInputException", new Throwable("Caught in " +
          "ButtonCustomization.setTextFontSize"));
    }
    this.fontSize = fontSize;
  }


  public String getFontFamily() {
    return fontFamily;
  }

  public int getFontSize() {
    return fontSize;
  }
}
