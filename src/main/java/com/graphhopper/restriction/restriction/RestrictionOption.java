/*
 * Holds a restriction together with the option text given at construction; both are read back
 * through getters.
 */
package com.graphhopper.restriction.restriction;

public class RestrictionOption {
    Restriction restriction;
    String value;
    public RestrictionOption(Restriction restriction,String optionText){
        this.restriction = restriction;
        this.value = optionText;
    }

    public Restriction getRestriction() {
        return restriction;
    }

    public String getValue() {
        return value;
    }
}
