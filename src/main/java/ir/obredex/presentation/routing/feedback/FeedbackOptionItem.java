/*
 * Pairs an option with its selection flag. Nothing in this class changes selected after
 * construction; toggled returns a new item with the flag flipped instead.
 */
package ir.obredex.presentation.routing.feedback;

import ir.obredex.domain.entity.routing.feedback.FeedbackOptionEntity;

public class FeedbackOptionItem {
    private final FeedbackOptionEntity option;
    private boolean selected;

    public FeedbackOptionItem(FeedbackOptionEntity option, boolean selected) {
        this.option = option;
        this.selected = selected;
    }

    public static FeedbackOptionItem toggled(FeedbackOptionItem optionItem) {
        return new FeedbackOptionItem(optionItem.getOption(), !optionItem.isSelected());
    }

    public FeedbackOptionEntity getOption() {
        return option;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Equality and hashing use only the option and ignore selected, so a toggled copy equals its
     * source. The adapter uses this for item identity and compares selection separately as
     * content.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FeedbackOptionItem that = (FeedbackOptionItem) o;
        return option.equals(that.option);
    }

    @Override
    public int hashCode() {
        return option.hashCode();
    }
}
