/*
 * Gson deserializer for public-transport steps. It picks the concrete class from the JSON "type"
 * field: WALK gives a walk step, and METRO, BUS or TAXI give a vehicle step. Field mapping is then
 * delegated to Gson. A vehicle step with fewer than two stations is rejected.
 */
package app.network2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import ir.obredex.domain.entity.pt.PtStepEntity;
import ir.obredex.domain.entity.pt.PtStepType;
import ir.obredex.domain.entity.pt.PtVehicleStepEntity;
import ir.obredex.domain.entity.pt.PtWalkStepEntity;

import java.lang.reflect.Type;

public class PtStepDeserializer implements JsonDeserializer<PtStepEntity> {

  private Type resolveStepClass(String stepType) {
    // An unknown name is reported as a JsonParseException, as is an enum constant not listed
    // here.
    PtStepType type;
    try {
      // valueOf needs the exact constant name, so "walk" fails while "WALK" works.
      type = PtStepType.valueOf(stepType);
    } catch (IllegalArgumentException e) {
      throw new JsonParseException(String.format("Requested step type [%s] not supported", stepType), e);
    }
    switch (type) {
      case WALK:
        return PtWalkStepEntity.class;
      case METRO:
      case BUS:
      case TAXI:
        return PtVehicleStepEntity.class;
      default:
        throw new JsonParseException(String.format("Requested step type [%s] not supported", stepType));
    }
  }

  @Override
  public PtStepEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    JsonObject jsonObject = json.getAsJsonObject();

    final String stepType = jsonObject.getAsJsonPrimitive("type").getAsString();
    Type stepClass = resolveStepClass(stepType);
    // Deserializing as the concrete class rather than PtStepEntity keeps Gson from calling this
    // deserializer again.
    PtStepEntity stepEntity = context.deserialize(json, stepClass);
    if (stepEntity instanceof PtVehicleStepEntity) {
      // A vehicle step listing one station, for example, throws here instead of being returned.
      if (((PtVehicleStepEntity) stepEntity).getStationEntities().size()<2) {
        throw new JsonParseException("PT vehicle step must have at least 2 stations");
      }
    }
    return stepEntity;
  }
}
