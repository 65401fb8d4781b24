/*
 * Six import stages; their ordinals follow declaration order, from READING_DATA to IMPORTING_DATA.
 */
package unnamed;

public enum ImportStage {
    READING_DATA,

    PROCESSING_CONTENT,

    ENCRYPTING,

    WRITING_FILE,

    DECRYPTING,

    IMPORTING_DATA
}
