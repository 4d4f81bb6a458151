/*
 * Pairs a travel direction, read from a direction text, with conditions parsed by ConditionParser;
 * can() says whether passage in a queried direction is allowed.
 */
package com.graphhopper.restriction.access;

import com.graphhopper.restriction.Condition;
import com.graphhopper.restriction.ConditionParser;
import com.graphhopper.restriction.Conditions;

import java.util.List;

public class AccessRestriction {
    public enum Direction {BOTH, FORWARD, BACKWARD};
    private Direction direction;
    private Conditions conditions;

    public AccessRestriction(String directionString, String conditionString) {
        // Backward is tested first, so text holding both words becomes BACKWARD, and anything else
        // means BOTH.
        if (directionString.contains("backward")) {
            direction = Direction.BACKWARD;
        } else if (directionString.contains("forward")) {
            direction = Direction.FORWARD;
        } else {
            direction = Direction.BOTH;
        }
        conditions = ConditionParser.toConditions(conditionString);
    }

    /**
     * A one-way rule never blocks the opposite direction; otherwise the conditions decide.
     */
    public boolean can(Direction direction) {
        if (this.direction != Direction.BOTH && this.direction != direction){
            return true;
        }
        return conditions.can();
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    public Direction getDirection() {
        return direction;
    }
}
