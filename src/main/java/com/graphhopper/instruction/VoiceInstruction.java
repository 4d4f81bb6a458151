/*
 * Wraps one position in an InstructionList for voice guidance, exposing the instruction there and
 * the two after it with their distances, spoken text and offline text. The neighbouring
 * instructions and the current instruction's speed values are read once, in the constructor. Text
 * for a later instruction is built with a map of the instructions before it, keyed last and
 * beforeLast. Each spoken text falls back to the instruction's annotation message when empty and
 * is then passed through fixVoiceInstruction.
 */
package com.graphhopper.instruction;

import com.graphhopper.GraphHopper;
import com.graphhopper.util.Helper;
import com.graphhopper.util.Instruction;
import com.graphhopper.util.InstructionList;

import java.util.ArrayList;
import java.util.HashMap;

public class VoiceInstruction {

    private GraphHopper graphHopper;
    private InstructionList instructionList;
    private int instructionIndex;
    private VoiceType voice;
    private Instruction currentInstruction;
    /**
     * The three speed values are read from the current instruction at construction.
     */
    private Double lastMaxSpeed;
    private Double tailSpeed;
    private Double edgeMeanSpeed;
    /**
     * next is null at the last index; third is null within two of the end.
     */
    private Instruction nextInstruction;
    private Instruction thirdInstruction;

    public VoiceInstruction(GraphHopper graphHopper, InstructionList instructionList, int instructionIndex, VoiceType voice){
        this.graphHopper = graphHopper;
        this.instructionList = instructionList;
        this.instructionIndex = instructionIndex;
        this.voice = voice;
        this.currentInstruction = instructionList.get(instructionIndex);
        this.lastMaxSpeed = currentInstruction.getLastEdgeMaxSpeed();
        this.tailSpeed = currentInstruction.getTailSpeed();
        this.edgeMeanSpeed = currentInstruction.getEdgeMeanSpeed();

        this.nextInstruction = null;
        this.thirdInstruction = null;
        if(instructionIndex + 1 < instructionList.size())
            this.nextInstruction = instructionList.get(instructionIndex + 1);
        if(instructionIndex + 2 < instructionList.size())
            this.thirdInstruction = instructionList.get(instructionIndex + 2);
    }

    public Double getCurrentDistance(){
        return currentInstruction.getDistance();
    }

    public Instruction getCurrentInstruction(){
        return currentInstruction;
    }

    public ArrayList<String> getCurrentOfflineText(){
        // null means no preceding instructions are given for the current step.
        return currentInstruction.getOfflineTurnDescription(null);
    }

    /**
     * The full description is used unless voice.isShort(); an empty result falls back to the
     * annotation message.
     */
    public String getCurrentText(boolean isFirstVoiceInstruction){
        String text;
        if(!voice.isShort())
            text = currentInstruction.getVoiceTurnDescription(graphHopper, instructionList, instructionIndex,
                    instructionList.getTr(), null, isFirstVoiceInstruction);
        else
            text = currentInstruction.getShortVoiceTurnDescription(graphHopper, instructionList, instructionIndex,
                    instructionList.getTr(), null, isFirstVoiceInstruction);
        if(Helper.isEmpty(text)) text = currentInstruction.getAnnotation().getMessage();

        return com.graphhopper.http.Utils.fixVoiceInstruction(text);
    }

    public Double getEdgeMeanSpeed(){
        return edgeMeanSpeed;
    }

    public Double getLastMaxSpeed(){
        return lastMaxSpeed;
    }

    /**
     * Returns null, not zero, when no next instruction exists; getNextToNextDistance does the same
     * for the third.
     */
    public Double getNextDistance(){
        if(nextInstruction != null)
            return nextInstruction.getDistance();
        else
            return null;
    }

    public Instruction getNextInstruction(){
        return nextInstruction;
    }

    public ArrayList<String> getNextOfflineText(){
        ArrayList<String> res = new ArrayList<>();
        if(nextInstruction != null){
            // Supplies the current instruction under the key last as context for the next one's
            // description.
            HashMap<String, Instruction> previousInstructionsMap = new HashMap<>();
            previousInstructionsMap.put("last", currentInstruction);
            res = nextInstruction.getOfflineTurnDescription(previousInstructionsMap);
        }
        return res;
    }

    public String getNextText(boolean isFirstVoiceInstruction){
        String text;
        if(nextInstruction != null){
            HashMap<String, Instruction> previousInstructionsMap = new HashMap<>();
            previousInstructionsMap.put("last", currentInstruction);

            // Here the full description requires voice.isLong(), whereas getCurrentText checks
            // isShort.
            if(voice.isLong())
                text = nextInstruction.getVoiceTurnDescription(graphHopper, instructionList, instructionIndex,
                        instructionList.getTr(), previousInstructionsMap, isFirstVoiceInstruction);
            else
                text = nextInstruction.getShortVoiceTurnDescription(graphHopper, instructionList, instructionIndex,
                        instructionList.getTr(), previousInstructionsMap, isFirstVoiceInstruction);

            if(Helper.isEmpty(text)) text = nextInstruction.getAnnotation().getMessage();

            return com.graphhopper.http.Utils.fixVoiceInstruction(text);
        }else
            return null;
    }

    public Double getNextToNextDistance(){
        if(thirdInstruction != null)
            return thirdInstruction.getDistance();
        else
            return null;
    }

    public Instruction getNextToNextInstruction(){
        return thirdInstruction;
    }

    public ArrayList<String> getNextToNextOfflineText(){
        ArrayList<String> res = new ArrayList<>();
        if(thirdInstruction != null){
            HashMap<String, Instruction> previousInstructionsMap = new HashMap<>();
            // For the third instruction, last is the next instruction and beforeLast is the
            // current one.
            previousInstructionsMap.put("last", nextInstruction);
            previousInstructionsMap.put("beforeLast", currentInstruction);
            res = thirdInstruction.getOfflineTurnDescription(previousInstructionsMap);
        }
        return res;
    }

    public String getNextToNextText(boolean isFirstVoiceInstruction){
        String text;
        if(thirdInstruction != null){
            HashMap<String, Instruction> previousInstructionsMap = new HashMap<>();
            previousInstructionsMap.put("last", nextInstruction);
            previousInstructionsMap.put("beforeLast", currentInstruction);
            // Always the full voice description, whatever the voice type.
            text = thirdInstruction.getVoiceTurnDescription(graphHopper, instructionList, instructionIndex,
                    instructionList.getTr(), previousInstructionsMap, isFirstVoiceInstruction);
            if(Helper.isEmpty(text)) text = thirdInstruction.getAnnotation().getMessage();
            return com.graphhopper.http.Utils.fixVoiceInstruction(text);
        }else
            return null;
    }

    public Double getTailSpeed(){
        return tailSpeed;
    }

    /**
     * Builds the whole next text only to test it for null; getNextText returns null when no next
     * instruction exists.
     */
    public boolean isNextAvailable(){
        return (getNextText(true) != null);
    }

    /**
     * Likewise builds the next-to-next text and is false when no third instruction exists.
     */
    public boolean isNextToNextAvailable(){
        return (getNextToNextText(true) != null);
    }
}
