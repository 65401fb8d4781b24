package utils

/** Flags of the older home: aktifMi 1 while matches are being added, guncelleMi 1 when the tables are to be read again. */
object KeyboardUtils {
    @JvmField var aktifMi = 0
    @JvmField var guncelleMi = 0
}
