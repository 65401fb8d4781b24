// Stand-in for Android's "AndroidKeyStore" JCA provider (on a device it is backed by the system's
// keystore daemon and installed at process start; the host here, Robolectric, has neither): the
// KeyStore and the AES KeyGenerator that androidx.security's MasterKeys/MasterKey and Tink's
// AndroidKeystoreKmsClient use. Keys are plain AES keys kept in memory for the run; nothing here is
// hardware-backed or protected from the process.
package androidkeystore

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object AndroidKeyStoreStandIn {
    const val NAME = "AndroidKeyStore"

    /**
     * Installs the stand-in with an empty store, as a fresh start of the app finds its keys (none).
     * Does nothing where a real provider of that name is present.
     */
    @JvmStatic
    @Synchronized
    fun install() {
        val present = Security.getProvider(NAME)
        if (present != null && present.javaClass.name != KeyStoreProvider::class.java.name) return
        Security.removeProvider(NAME)
        Security.addProvider(KeyStoreProvider())
    }
}

private class Entry(val key: SecretKey, val created: Date)

@Suppress("DEPRECATION")
private class KeyStoreProvider : Provider(AndroidKeyStoreStandIn.NAME, 1.0, "Stand-in for Android's keystore") {
    private val store = ConcurrentHashMap<String, Entry>()

    init {
        putService(object : Service(this, "KeyStore", AndroidKeyStoreStandIn.NAME, KeyStoreSpi::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Store(store)
        })
        putService(object : Service(this, "KeyGenerator", "AES", KeyGeneratorSpi::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = AesKeyGenerator(store)
        })
    }
}

/** The key store: secret keys by alias. Like Android's, it loads from no stream and stores to none. */
private class Store(private val entries: MutableMap<String, Entry>) : KeyStoreSpi() {
    override fun engineLoad(stream: InputStream?, password: CharArray?) {
        require(stream == null) { "InputStream not supported" }
    }

    override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException("Can't store to stream")
    override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.key
    override fun engineContainsAlias(alias: String) = entries.containsKey(alias)
    override fun engineIsKeyEntry(alias: String) = entries.containsKey(alias)
    override fun engineIsCertificateEntry(alias: String) = false
    override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
    override fun engineSize() = entries.size
    override fun engineGetCreationDate(alias: String): Date? = entries[alias]?.created
    override fun engineDeleteEntry(alias: String) {
        entries.remove(alias)
    }

    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
        if (key !is SecretKey) throw KeyStoreException("Only secret keys are kept by this stand-in")
        entries[alias] = Entry(key, Date())
    }

    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
        throw KeyStoreException("Operation not supported because key encoding is unknown")

    override fun engineSetCertificateEntry(alias: String, cert: Certificate?) = throw KeyStoreException("Certificates are not kept by this stand-in")
    override fun engineGetCertificate(alias: String): Certificate? = null
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
    override fun engineGetCertificateAlias(cert: Certificate?): String? = null
}

/** Makes an AES key of the spec's size (128 bits when it names none) and keeps it under the spec's alias. */
private class AesKeyGenerator(private val entries: MutableMap<String, Entry>) : KeyGeneratorSpi() {
    private var spec: KeyGenParameterSpec? = null
    private var random: SecureRandom? = null

    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        val spec = params as? KeyGenParameterSpec
            ?: throw InvalidAlgorithmParameterException("Cannot initialize without a ${KeyGenParameterSpec::class.java.name} parameter")
        if (spec.keySize != -1 && spec.keySize !in listOf(128, 192, 256)) {
            throw InvalidAlgorithmParameterException("Unsupported key size: ${spec.keySize}")
        }
        this.spec = spec
        this.random = random
    }

    override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("Cannot initialize without a KeyGenParameterSpec parameter")
    override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("Cannot initialize without a KeyGenParameterSpec parameter")

    override fun engineGenerateKey(): SecretKey {
        val spec = checkNotNull(spec) { "Not initialized" }
        val bytes = ByteArray((if (spec.keySize == -1) 128 else spec.keySize) / 8)
        (random ?: SecureRandom()).nextBytes(bytes)
        val key = SecretKeySpec(bytes, "AES")
        entries[spec.keystoreAlias] = Entry(key, Date())
        return key
    }
}
