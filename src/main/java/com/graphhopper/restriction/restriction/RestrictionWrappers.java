/*
 * A list of restriction wrappers with helpers that sum them up as one user message or as a list of
 * JSON maps. Both message builders read each wrapper's source, destination and in flags, which
 * must all be set, and choose a prefix from their combination. allRouteRestrictionMessage also
 * reorders the list itself. How many distinct cities the wrappers span decides whether titles and
 * JSON entries carry city information.
 */
package com.graphhopper.restriction.restriction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RestrictionWrappers extends ArrayList<RestrictionWrapper> {
    /**
     * Removes the last character, whatever it is, to cut off the trailing separator; null or empty
     * input comes back unchanged.
     */
    private static String removeAnd(String value) {
        if (value != null && value.length() > 0)
            return value.substring(0, value.length() - 1);
        return value;
    }

    public String allRouteRestrictionMessage() {

        // Sorts in place so entries other than even_odd come first, since false sorts before true.
        // The sort is stable, and callers see the reordered list.
        Collections.sort(this, new Comparator<RestrictionWrapper>() {
            @Override
            public int compare(RestrictionWrapper r1, RestrictionWrapper r2) {
                boolean v1 = r1.limit == Restriction.LimitType.even_odd;
                boolean v2 = r2.limit == Restriction.LimitType.even_odd;
                return Boolean.compare(v1, v2);
            }
        });

        Set<String> cities = new HashSet<>();
        boolean sourceInRestricted = false;
        boolean destinationInRestricted = false;

        // A wrapper that is in with its destination inside makes the destination case win over the
        // origin case.
        for (RestrictionWrapper result : this) {
            cities.add(result.getCity());
            if (result.getIn() && result.getSourceIsIn())
                sourceInRestricted = true;
            if (result.getIn() && result.getDestinationIsIn())
                destinationInRestricted = true;
        }

        String message = "";
        if (destinationInRestricted)
            message = "مقصد شما داخل ";
        else if (!destinationInRestricted && sourceInRestricted)
            message = "مبدا شما داخل ";

        // Appends the title of the first wrapper, in sorted order, whose matching endpoint flag is
        // set; with neither case the empty string is returned.
        if (!message.equals("") && destinationInRestricted) {
            for (int i = 0; i < this.size(); i++) {
                RestrictionWrapper restrictionWrapper = this.get(i);
                if (restrictionWrapper.getDestinationIsIn())
                    return message + restrictionWrapper.getTitle() + " قرار داره.";
            }
        } else if (!message.equals("") && !destinationInRestricted && sourceInRestricted) {
            for (int i = 0; i < this.size(); i++) {
                RestrictionWrapper restrictionWrapper = this.get(i);
                if (restrictionWrapper.getSourceIsIn())
                    return message + restrictionWrapper.getTitle() + " قرار داره.";
            }
        }
        return message;
    }

    /**
     * Matches on source id with equals; a null argument or an empty list gives false.
     */
    public boolean containsBySourceId(RestrictionWrapper that) {
        if (that == null) return false;
        for (RestrictionWrapper restriction : this)
            if (that.getSourceId().equals(restriction.getSourceId()))
                return true;
        return false;
    }

    /**
     * multipleCities is true whenever the wrappers span more than one distinct city.
     */
    public List<Map<String, Object>> toJsonMap(boolean toJsonMessage){
        List<Map<String, Object>> items = new ArrayList<>();

        Set<String> cities = new HashSet<>();

        for (RestrictionWrapper result : this) {
            cities.add(result.getCity());
        }
        for (RestrictionWrapper restrictionWrapper : this)
            items.add(restrictionWrapper.toJsonMap(cities.size() != 1, toJsonMessage));
        return items;
    }

    /**
     * The prefix covers origin only, destination only, or both. A wrapper that is in while neither
     * endpoint is overrides all three. No set flags gives an empty string.
     */
    public String toJsonMessage() {

        Set<String> cities = new HashSet<>();
        boolean sourceInRestricted = false;
        boolean destinationInRestricted = false;
        boolean sourceNodestinationInRestricted = false;

        for (RestrictionWrapper result : this) {
            cities.add(result.getCity());
            if (result.getIn() && result.getSourceIsIn())
                sourceInRestricted = true;
            if (result.getIn() && result.getDestinationIsIn())
                destinationInRestricted = true;
            if (result.getIn() && !result.getSourceIsIn() && !result.getDestinationIsIn())
                sourceNodestinationInRestricted = true;
        }

        String message = "";
        if (sourceInRestricted && !destinationInRestricted && !sourceNodestinationInRestricted)
            message = "مبدا شما داخل ";
        else if (!sourceInRestricted && destinationInRestricted && !sourceNodestinationInRestricted)
            message = "مقصد شما داخل ";
        else if (sourceInRestricted && destinationInRestricted && !sourceNodestinationInRestricted)
            message = "مبدا یا مقصد شما داخل ";
        else if (sourceNodestinationInRestricted)
            message = "مسیر شما داخل ";

        if (!message.equals("")) {
            // Appends each flagged title, with its city when several cities occur. The item at
            // index size-2 gets " و " and every other item gets "، ". For flagged A, B, C this
            // gives prefix + "A، B و C، ". Trimming leaves a final "،", which removeAnd drops
            // before the closing word is added.
            for (int i = 0; i < this.size(); i++) {
                RestrictionWrapper restrictionWrapper = this.get(i);
                if (restrictionWrapper.getIn() || restrictionWrapper.getSourceIsIn() || restrictionWrapper.getDestinationIsIn()) {
                    String cName = "";
                    if (cities.size() > 1) {
                        cName = " " + restrictionWrapper.getCity();
                    }
                    message += restrictionWrapper.getTitle() + cName + ((i == this.size() - 2) ? " و " : "، ");
                }
            }
            return removeAnd(message.trim()).trim() + " است.";
        }
        return message;
    }
}
