// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.style.expressions;

import com.google.gson.JsonElement;
import com.mapbox.geojson.Feature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A style expression: an operator and its arguments, evaluated against a feature's properties. */
public class Expression {
  private final String operator;
  private final Object[] arguments;

  public Expression(String operator, Object... arguments) {
    this.operator = operator;
    this.arguments = arguments;
  }

  public static Expression get(String key) { return new Expression("get", literal(key)); }

  public static Expression geometryType() { return new Expression("geometry-type"); }

  public static Expression literal(Object value) { return new Literal(value); }

  public static Expression eq(Expression left, Expression right) { return new Expression("==", left, right); }

  public static Expression eq(Expression left, String right) { return eq(left, literal(right)); }

  public static Expression neq(Expression left, Expression right) { return new Expression("!=", left, right); }

  public static Expression neq(Expression left, String right) { return neq(left, literal(right)); }

  public static Expression all(Expression... input) { return new Expression("all", (Object[]) input); }

  public static Stop stop(Object input, Object output) { return new Stop(input, output); }

  /** match(input, fallback, stops): the output of the stop whose input equals the value, else the fallback. */
  public static Expression match(Expression input, Expression defaultOutput, Stop... stops) {
    List<Object> args = new ArrayList<>();
    args.add(input);
    for (Stop stop : stops) {
      args.add(literal(stop.input));
      args.add(stop.output instanceof Expression ? stop.output : literal(stop.output));
    }
    args.add(defaultOutput);
    return new Expression("match", args.toArray());
  }

  /**
   * The SDK class has no such method because the native renderer evaluates expressions; this stub
   * evaluates only get, geometry-type, ==, !=, all, match and literals, and any other operator
   * gives null.
   */
  public Object evaluate(Feature feature) {
    switch (operator) {
      case "get": {
        String key = String.valueOf(arg(0, feature));
        JsonElement value = feature.properties() != null ? feature.properties().get(key) : null;
        if (value == null || value.isJsonNull()) return null;
        if (!value.isJsonPrimitive()) return value.toString();
        if (value.getAsJsonPrimitive().isBoolean()) return value.getAsBoolean();
        if (value.getAsJsonPrimitive().isNumber()) return value.getAsDouble();
        return value.getAsString();
      }
      case "geometry-type": return feature.geometry() == null ? null : feature.geometry().type().replace("Multi", "");
      case "==": return same(arg(0, feature), arg(1, feature));
      case "!=": return !same(arg(0, feature), arg(1, feature));
      case "all":
        for (int i = 0; i < arguments.length; i++) if (!Boolean.TRUE.equals(arg(i, feature))) return false;
        return true;
      case "match": {
        Object value = arg(0, feature);
        for (int i = 1; i + 1 < arguments.length; i += 2) {
          if (same(value, arg(i, feature))) return arg(i + 1, feature);
        }
        return arg(arguments.length - 1, feature);
      }
      default: return null;
    }
  }

  private Object arg(int i, Feature feature) {
    Object a = arguments[i];
    return a instanceof Expression ? ((Expression) a).evaluate(feature) : a;
  }

  private static boolean same(Object a, Object b) {
    if (a instanceof Number && b instanceof Number) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
    return a == null ? b == null : a.equals(b);
  }

  public Object[] toArray() {
    List<Object> array = new ArrayList<>();
    array.add(operator);
    for (Object a : arguments) array.add(a instanceof Expression ? ((Expression) a).toArray() : a);
    return array.toArray();
  }

  @Override
  public String toString() {
    return Arrays.deepToString(toArray());
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Expression && Arrays.deepEquals(toArray(), ((Expression) o).toArray());
  }

  @Override
  public int hashCode() {
    return Arrays.deepHashCode(toArray());
  }

  public static class Literal extends Expression {
    private final Object value;

    public Literal(Object value) {
      super("literal", value);
      this.value = value;
    }

    @Override
    public Object evaluate(Feature feature) { return value; }

    @Override
    public Object[] toArray() { return new Object[] {"literal", value}; }
  }

  public static class Stop {
    private final Object input;
    private final Object output;

    public Stop(Object input, Object output) {
      this.input = input;
      this.output = output;
    }
  }
}
