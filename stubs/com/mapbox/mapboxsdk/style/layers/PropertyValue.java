// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class PropertyValue<T> {
  public final String name;
  public final T value;

  public PropertyValue(String name, T value) {
    this.name = name;
    this.value = value;
  }

  public boolean isExpression() { return value instanceof Expression; }

  public T getValue() { return value; }

  public Expression getExpression() { return isExpression() ? (Expression) value : null; }

  @Override
  public String toString() {
    return name + ": " + value;
  }
}
