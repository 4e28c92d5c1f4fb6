/*
 * Groups per-action button texts with shared font, style and colour settings. Buttons are keyed by
 * the ChallengeAction name, and lookups give null for any action not in the map.
 */
package app.ui.customization;

import app.auth.model.action.ChallengeAction;

import com.solretix.shared.models.exceptions.InvalidInputException;

import java.io.Serializable;
import java.util.HashMap;

public class ButtonCustomizationSet implements Serializable {

  private final HashMap<String, ButtonText> buttons = new HashMap<String, ButtonText>();
  private FontCustomization font;
  private ButtonStyle customization;
  private ButtonColors colors;

  public ButtonText getButton(ChallengeAction key) {
    // A null key throws InvalidInputException rather than returning null.
    if (key == null) {
      throw new InvalidInputException("InvalidInputException", new Throwable("Caught in " +
          "ButtonCustomization.setButtonCustomization"));

    }
    try {
      return buttons.get(key.name());
    } catch (Exception e) {
      return null;
    }
  }


  public FontCustomization getFont() {
    return font;
  }

  public ButtonStyle getCustomization() {
    return customization;
  }

  public ButtonColors getColors() {
    return colors;
  }

}
