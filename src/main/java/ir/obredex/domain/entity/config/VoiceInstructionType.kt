/*
 * Pairs a Gson-mapped instruction type string with a name and exposes a shared instruction
 * constant.
 */
package ir.obredex.domain.entity.config

import com.google.gson.annotations.SerializedName

data class VoiceInstructionType(
    @SerializedName("voice_instruction_type") val voiceInstructionType: String,
    @SerializedName("name") val name: String
) {
    companion object {
        @JvmStatic
        val instruction: VoiceInstructionType = VoiceInstructionType("instruction", "")

        /**
         * True when the collection holds the string "instruction"; the constant's name plays no
         * part.
         */
        @JvmStatic
        fun isAlertOnly(types: Collection<String>): Boolean =
            types.contains(instruction.voiceInstructionType)
    }
}
