package ir.obredex.navigation.ui;

/**
 * The formatter the navigation's instructions are written with.
 */
class InstructionFormatter {
}
