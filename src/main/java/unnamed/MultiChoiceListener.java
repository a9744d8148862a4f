package unnamed;

import java.util.ArrayList;

/** Told the values picked in a multi-choice list, in their order, when the choice is confirmed. */
public interface MultiChoiceListener {
    void onChosen(ArrayList selectedValues);
}
