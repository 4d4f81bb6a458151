// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class LineLayer extends Layer {
  public LineLayer(String layerId, String sourceId) {
    super(layerId, sourceId);
  }

  public LineLayer withProperties(PropertyValue<?>... properties) {
    setProperties(properties);
    return this;
  }

  public void setFilter(Expression filter) { this.filter = filter; }

  public Expression getFilter() { return filter; }
  /**
   * Unlike the SDK, whose getters are typed (Float, String, arrays and so on), these return
   * PropertyValue<Object>, and a property that was never set gives a null value rather than the
   * style default.
   */
  public PropertyValue<Object> getLineBlur() { return get("line-blur"); }
  public PropertyValue<Object> getLineCap() { return get("line-cap"); }
  public PropertyValue<Object> getLineColor() { return get("line-color"); }
  public PropertyValue<Object> getLineDasharray() { return get("line-dasharray"); }
  public PropertyValue<Object> getLineGapWidth() { return get("line-gap-width"); }
  public PropertyValue<Object> getLineGradient() { return get("line-gradient"); }
  public PropertyValue<Object> getLineJoin() { return get("line-join"); }
  public PropertyValue<Object> getLineMiterLimit() { return get("line-miter-limit"); }
  public PropertyValue<Object> getLineOffset() { return get("line-offset"); }
  public PropertyValue<Object> getLineOpacity() { return get("line-opacity"); }
  public PropertyValue<Object> getLinePattern() { return get("line-pattern"); }
  public PropertyValue<Object> getLineRoundLimit() { return get("line-round-limit"); }
  public PropertyValue<Object> getLineSortKey() { return get("line-sort-key"); }
  public PropertyValue<Object> getLineTranslate() { return get("line-translate"); }
  public PropertyValue<Object> getLineTranslateAnchor() { return get("line-translate-anchor"); }
  public PropertyValue<Object> getLineWidth() { return get("line-width"); }
}
