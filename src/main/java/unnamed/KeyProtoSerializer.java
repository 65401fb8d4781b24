/*
 * Bundles unrelated behaviours into one class: key and parameter serialization to and from
 * protobuf records, primitive construction, cipher lookup, configuration flag reads and start/stop
 * callbacks. The kind byte chooses the branch inside each interface method. Instances are either
 * shared constants or built by constructors that fix a kind and ignore their arguments. Each
 * method handles only its own kinds and sends every other kind to its default branch, so calling a
 * method on an instance made for another interface runs that default on whatever it is given.
 * Parsers check the type URL and version 0 before building typed keys, and they turn proto parse
 * failures into security errors.
 */
package unnamed;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.spec.ECPoint;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class KeyProtoSerializer implements KmsKeySerializer, KeyParserFunction, CipherProvider, ParametersFormatter,
        PrimitiveCreator, KeySerializerFunction, ParametersSerializerFunction, ProtoKeyReader,
        PrimitiveConstructorFunction, LegacyPrimitiveFunction, MessageInfoSource, FlagSupplier, ObjectConsumer {
    /**
     * Each constant's kind lands on one branch. Kinds 0, 1 and 2 reach the matching cases of get,
     * and 4 reaches its default. Kinds 8 and 13 reach constructPrimitive's cases, and 14 and 15
     * its default. Kinds 9 and 10 reach serializeParameters. Kind 11 reaches toProtoKey's case and
     * 12 its default. Kind 16 reaches fromProtoKey's case and 17 its default.
     */
    public static final KeyProtoSerializer MAX_BUNDLE_SIZE_FLAG;
    public static final KeyProtoSerializer BUNDLE_LIMIT_FLAG;
    public static final KeyProtoSerializer UUID_GENERATION_FLAG;
    public static final KeyProtoSerializer SERVICE_FLAG;
    public static final KeyProtoSerializer UNSUPPORTED_KEY_PRIMITIVE;
    public static final KeyProtoSerializer KMS_ENVELOPE_AEAD_SERIALIZER;
    public static final KeyProtoSerializer AES_EAX_SERIALIZER;
    public static final KeyProtoSerializer CHACHA20_POLY1305_SERIALIZER;
    public static final KeyProtoSerializer XCHACHA20_POLY1305_SERIALIZER;
    public static final KeyProtoSerializer MAC_PRIMITIVE;
    public static final KeyProtoSerializer LEGACY_PRIMITIVE;
    public static final KeyProtoSerializer LEGACY_KEY_PRIMITIVE;
    public static final KeyProtoSerializer ECDSA_PRIVATE_KEY_PARSER;
    public static final KeyProtoSerializer RSA_SSA_PKCS1_PUBLIC_KEY_PARSER;
    // Selects which of the merged behaviours each method runs.
    public final byte kind;

    static {
        MAX_BUNDLE_SIZE_FLAG = new KeyProtoSerializer((byte) 0);
        BUNDLE_LIMIT_FLAG = new KeyProtoSerializer((byte) 1);
        UUID_GENERATION_FLAG = new KeyProtoSerializer((byte) 2);
        SERVICE_FLAG = new KeyProtoSerializer((byte) 4);
        UNSUPPORTED_KEY_PRIMITIVE = new KeyProtoSerializer((byte) 8);
        KMS_ENVELOPE_AEAD_SERIALIZER = new KeyProtoSerializer((byte) 9);
        AES_EAX_SERIALIZER = new KeyProtoSerializer((byte) 10);
        CHACHA20_POLY1305_SERIALIZER = new KeyProtoSerializer((byte) 11);
        XCHACHA20_POLY1305_SERIALIZER = new KeyProtoSerializer((byte) 12);
        MAC_PRIMITIVE = new KeyProtoSerializer((byte) 13);
        LEGACY_PRIMITIVE = new KeyProtoSerializer((byte) 14);
        LEGACY_KEY_PRIMITIVE = new KeyProtoSerializer((byte) 15);
        ECDSA_PRIVATE_KEY_PARSER = new KeyProtoSerializer((byte) 16);
        RSA_SSA_PKCS1_PUBLIC_KEY_PARSER = new KeyProtoSerializer((byte) 17);
    }

    /**
     * Any byte is accepted; a kind with no matching case in a method falls through to that
     * method's default branch.
     */
    public KeyProtoSerializer(byte kind) {
        this.kind = kind;
    }

    /**
     * The source is not stored; kind 22 makes accept call stop on the value it receives.
     */
    public KeyProtoSerializer(ListenerSource source) {
        this.kind = (byte) 22;
    }

    /**
     * The flag is ignored; kind 21 makes accept call start on the value it receives.
     */
    public KeyProtoSerializer(boolean z) {
        this.kind = (byte) 21;
    }

    /**
     * Both arrays are ignored and not stored; kind 25 has no case in any method here, so every
     * method runs its default branch.
     */
    public KeyProtoSerializer(byte[] first, byte[] second) {
        this.kind = (byte) 25;
    }

    /**
     * Kind 3 serializes a KMS AEAD key and every other kind an XChaCha20-Poly1305 key. Each
     * returns a record of type URL, proto bytes, key-material kind, output prefix and id
     * requirement.
     */
    @Override
    public FilterRepository serializeKey(FlowHelper key) throws GeneralSecurityException {
        switch (this.kind) {
            case 3: {
                KmsAeadKeyHolder kmsKey = (KmsAeadKeyHolder) key;
                ProtoBuilder keyBuilder = KmsAeadKeyProto.newBuilder();
                ProtoBuilder formatBuilder = KmsAeadKeyFormatProto.newBuilder();
                String keyUri = kmsKey.parameters.keyUri;
                // The lite builder's instance is made writable with copyOnWrite before it is
                // mutated directly, which is why every setter call in this class is preceded by
                // one.
                formatBuilder.copyOnWrite();
                KmsAeadKeyFormatProto.setKeyUri((KmsAeadKeyFormatProto) formatBuilder.instance, keyUri);
                // The format carries only the key URI and becomes the key's params; the record is
                // marked REMOTE and holds no secret bytes.
                KmsAeadKeyFormatProto format = (KmsAeadKeyFormatProto) formatBuilder.build();
                keyBuilder.copyOnWrite();
                KmsAeadKeyProto.setParams((KmsAeadKeyProto) keyBuilder.instance, format);
                return FilterRepository.create("type.googleapis.com/google.crypto.tink.KmsAeadKey",
                        ((KmsAeadKeyProto) keyBuilder.build()).toByteArray(), KeyMaterialKind.REMOTE,
                        VariantMapper.toOutputPrefix(kmsKey.parameters.variant), kmsKey.idRequirement);
            }
            default: {
                XChaChaKeyHolder xChaChaKey = (XChaChaKeyHolder) key;
                ProtoBuilder keyBuilder = XChaChaKeyProto.newBuilder();
                // The raw secret is copied into a byte string over its full length, from offset 0
                // to keyBytes.length.
                byte[] keyBytes = ((SecretByteArray) xChaChaKey.keyMaterial.bytes).getBytes();
                LiteralBytes keyValue = ByteStringData.copyFrom(keyBytes, 0, keyBytes.length);
                keyBuilder.copyOnWrite();
                XChaChaKeyProto.setKeyValue((XChaChaKeyProto) keyBuilder.instance, keyValue);
                return FilterRepository.create("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key",
                        ((XChaChaKeyProto) keyBuilder.build()).toByteArray(), KeyMaterialKind.SYMMETRIC,
                        FlowHelper.outputPrefixOf(xChaChaKey.parameters.variant), xChaChaKey.idRequirement);
            }
        }
    }

    /**
     * Kind 6 parses an AES-CTR-HMAC AEAD key and every other kind an HPKE private key. Both first
     * compare the type URL exactly, then parse the value with an empty extension registry and
     * accept only version 0 at every nested level.
     */
    @Override
    public FlowHelper parseKey(FilterRepository serialization) throws GeneralSecurityException {
        FlowHelper key = null;
        switch (this.kind) {
            case 6: {
                if (((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
                    try {
                        AesCtrHmacAeadKeyProto protoKey = AesCtrHmacAeadKeyProto.parseFrom(
                                (ByteStringData) serialization.value, ExtensionRegistryData.EMPTY);
                        if (protoKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        if (protoKey.getAesCtrKey().getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys inner AES CTR keys are accepted");
                        }
                        if (protoKey.getHmacKey().getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys inner HMAC keys are accepted");
                        }
                        // Key sizes come from the actual lengths of the stored secrets, not from a
                        // declared field; for example, a 32-byte AES value yields an AES key size
                        // of 32. IV and tag sizes come from the inner params.
                        ProtoRecord parametersBuilder = AesCtrHmacParamsValue.builder();
                        parametersBuilder.setAesKeySizeBytes(protoKey.getAesCtrKey().getKeyValue().size());
                        parametersBuilder.setHmacKeySizeBytes(protoKey.getHmacKey().getKeyValue().size());
                        parametersBuilder.setIvSizeBytes(protoKey.getAesCtrKey().getParams().getIvSize());
                        parametersBuilder.setTagSizeBytes(protoKey.getHmacKey().getParams().getTagSize());
                        parametersBuilder.hashType = AesCtrHmacMapping.toHashType(protoKey.getHmacKey().getParams().getHash());
                        parametersBuilder.prefix = AesCtrHmacMapping.toVariant((OutputPrefixValue) serialization.outputPrefix);
                        AesCtrHmacParamsValue parameters = parametersBuilder.build();
                        // The assembler's slots are cleared and then filled in this order: base is
                        // the parameters, primary the AES secret, secondary the HMAC secret, and
                        // extra the id requirement, all before build.
                        KeyAssembler keyBuilder = new KeyAssembler((byte) 18, false);
                        keyBuilder.primary = null;
                        keyBuilder.secondary = null;
                        keyBuilder.extra = null;
                        keyBuilder.base = parameters;
                        byte[] aesKeyBytes = protoKey.getAesCtrKey().getKeyValue().toByteArray();
                        keyBuilder.primary = new SecretKeyBytes(SecretByteArray.wrap(aesKeyBytes), (byte) 23);
                        byte[] hmacKeyBytes = protoKey.getHmacKey().getKeyValue().toByteArray();
                        keyBuilder.secondary = new SecretKeyBytes(SecretByteArray.wrap(hmacKeyBytes), (byte) 23);
                        keyBuilder.extra = (Integer) serialization.idRequirement;
                        key = keyBuilder.build();
                    } catch (ProtoParseException e) {
                        SecurityErrors.raise("Parsing AesCtrHmacAeadKey failed");
                    }
                } else {
                    ArgumentErrors.raise("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
                }
                return key;
            }
            default: {
                String typeUrl = (String) serialization.typeUrl;
                if (typeUrl.equals("type.googleapis.com/google.crypto.tink.HpkePrivateKey")) {
                    try {
                        HpkePrivateKeyProto protoKey = HpkePrivateKeyProto.parseFrom(
                                (ByteStringData) serialization.value, ExtensionRegistryData.EMPTY);
                        if (protoKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        HpkePublicKeyProto protoPublicKey = protoKey.getPublicKey();
                        if (protoPublicKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // Parameters are derived from the output prefix together with the public
                        // key's params. Their KEM id then governs both the public-key encoding and
                        // the private-key length.
                        HpkeParamsValue parameters = HpkeMapping.toParameters(
                                (OutputPrefixValue) serialization.outputPrefix, protoPublicKey.getParams());
                        KemIdValue kemId = parameters.kemId;
                        HpkePublicKeyValue publicKey = HpkePublicKeyValue.create(parameters,
                                HpkeMapping.encodePublicKey(kemId, protoPublicKey.getPublicKey().toByteArray()),
                                (Integer) serialization.idRequirement);
                        // The private scalar goes through fromUnsigned and is then fixed to the
                        // length HpkeSizes gives for the KEM id, so the stored secret's length is
                        // set by the KEM rather than by the proto bytes.
                        byte[] privateKeyBytes = BigEndianBytes.toFixedLength(
                                BigEndianBytes.fromUnsigned(protoKey.getPrivateKey().toByteArray()),
                                HpkeSizes.privateKeyLength(kemId));
                        key = HpkePrivateKeyValue.create(publicKey,
                                new SecretKeyBytes(SecretByteArray.wrap(privateKeyBytes), (byte) 23));
                    } catch (ProtoParseException e) {
                        SecurityErrors.raise("Parsing HpkePrivateKey failed");
                    }
                } else {
                    // Unlike the AES-CTR-HMAC branch, this message includes the offending type
                    // URL.
                    ArgumentErrors.raise(StringJoin.concat("Wrong type URL in call to HpkeProtoSerialization.parsePrivateKey: ", typeUrl));
                }
                return key;
            }
        }
    }

    /**
     * Kind 11 writes a ChaCha20-Poly1305 key and any other kind an XChaCha20-Poly1305 key. Both
     * copy the full secret into the key value and mark it SYMMETRIC; they differ only in proto
     * class, type URL and prefix mapping.
     */
    @Override
    public ProtoRecord toProtoKey(KeyObject key) throws GeneralSecurityException {
        switch (this.kind) {
            case 11: {
                ChaChaKeyHolder chaChaKey = (ChaChaKeyHolder) key;
                SerializationHandle handle = ChaChaSerialization.HANDLE;
                ProtoBuilderB keyBuilder = ChaChaKeyProto.newBuilder();
                byte[] keyBytes = ((SecretBytesB) chaChaKey.keyMaterial.bytes).getBytes();
                LiteralBytesB keyValue = ByteStringB.copyFrom(keyBytes, 0, keyBytes.length);
                keyBuilder.copyOnWrite();
                ((ChaChaKeyProto) keyBuilder.instance).setKeyValue(keyValue);
                return ProtoRecord.create("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
                        ((ChaChaKeyProto) keyBuilder.build()).toByteArray(), TypeConstant.SYMMETRIC,
                        ChaChaSerialization.toOutputPrefix(chaChaKey.parameters.variant), chaChaKey.idRequirement);
            }
            default: {
                XChaChaKeyHolderB xChaChaKey = (XChaChaKeyHolderB) key;
                SerializationHandle handle = XChaChaSerialization.HANDLE;
                ProtoBuilderB keyBuilder = XChaChaKeyProtoB.newBuilder();
                byte[] keyBytes = ((SecretBytesB) xChaChaKey.keyMaterial.bytes).getBytes();
                LiteralBytesB keyValue = ByteStringB.copyFrom(keyBytes, 0, keyBytes.length);
                keyBuilder.copyOnWrite();
                ((XChaChaKeyProtoB) keyBuilder.instance).setKeyValue(keyValue);
                return ProtoRecord.create("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key",
                        ((XChaChaKeyProtoB) keyBuilder.build()).toByteArray(), TypeConstant.SYMMETRIC,
                        XChaChaSerialization.toOutputPrefix(xChaChaKey.parameters.variant), xChaChaKey.idRequirement);
            }
        }
    }

    /**
     * A null provider lets Cipher search the installed providers in preference order; otherwise
     * only the given provider is asked, and either path throws if the transformation is
     * unavailable.
     */
    @Override
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        if (provider == null) {
            return Cipher.getInstance(algorithm);
        }
        return Cipher.getInstance(algorithm, provider);
    }

    /**
     * Only the exact AeadPrimitive class is accepted, compared by identity, so a request for a
     * subtype or supertype reaches the error. The keyset is built into an AEAD with the V1
     * configuration.
     */
    @Override
    public Object createPrimitive(KeysetView keyset, Class primitiveClass) throws GeneralSecurityException {
        if (primitiveClass == AeadPrimitive.class) {
            return primitiveClass.cast(AeadBuilder.create(keyset, AeadConfigs.V1));
        }
        SecurityErrors.raise("AeadConfigurationV1 can only create AEADs");
        // Reached only if raise returns without throwing.
        return null;
    }

    /**
     * Kind 9 writes KMS envelope AEAD parameters, kind 10 AES-EAX parameters and any other kind
     * HMAC parameters. Each returns a type URL, an output prefix and a serialized key-format
     * proto, with no key material.
     */
    @Override
    public ParametersRecord serializeParameters(ParametersObject parameters) throws GeneralSecurityException {
        switch (this.kind) {
            case 9: {
                KmsEnvelopeParams envelopeParameters = (KmsEnvelopeParams) parameters;
                SerializationHandle handle = KmsEnvelopeSerialization.HANDLE;
                TypeConstant variant = envelopeParameters.variant;
                PrefixType outputPrefix;
                // Only two variants serialize: TINK_VARIANT maps to the TINK prefix and
                // NO_PREFIX_VARIANT to RAW. Any other variant throws, with its string form in the
                // message.
                if (TypeConstant.TINK_VARIANT != variant) {
                    if (TypeConstant.NO_PREFIX_VARIANT != variant) {
                        throw new GeneralSecurityException("Unable to serialize variant: "
                                .concat(String.valueOf(variant)));
                    }
                    outputPrefix = PrefixType.RAW;
                } else {
                    outputPrefix = PrefixType.TINK;
                }
                return ParametersRecord.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", outputPrefix,
                        KmsEnvelopeSerialization.toFormatProto(envelopeParameters).toByteArray());
            }
            case 10: {
                AesEaxParams eaxParameters = (AesEaxParams) parameters;
                SerializationHandle handle = AesEaxSerialization.HANDLE;
                PrefixType outputPrefix = AesEaxSerialization.toOutputPrefix(eaxParameters.variant);
                ProtoBuilderB formatBuilder = AesEaxKeyFormatProto.newBuilder();
                ProtoBuilderB paramsBuilder = AesEaxParamsProto.newBuilder();
                // The IV size nests inside the params message, while the key size is set on the
                // format message itself.
                int ivSize = eaxParameters.ivSizeBytes;
                paramsBuilder.copyOnWrite();
                ((AesEaxParamsProto) paramsBuilder.instance).setIvSize(ivSize);
                AesEaxParamsProto paramsProto = (AesEaxParamsProto) paramsBuilder.build();
                formatBuilder.copyOnWrite();
                ((AesEaxKeyFormatProto) formatBuilder.instance).setParams(paramsProto);
                int keySize = eaxParameters.keySizeBytes;
                formatBuilder.copyOnWrite();
                ((AesEaxKeyFormatProto) formatBuilder.instance).setKeySize(keySize);
                return ParametersRecord.create("type.googleapis.com/google.crypto.tink.AesEaxKey", outputPrefix,
                        ((AesEaxKeyFormatProto) formatBuilder.build()).toByteArray());
            }
            default: {
                HmacParams hmacParameters = (HmacParams) parameters;
                EnumMapping hashTypes = HmacSerialization.HASH_TYPES;
                PrefixType outputPrefix = HmacSerialization.toOutputPrefix(hmacParameters.variant);
                ProtoBuilderB formatBuilder = HmacKeyFormatProto.newBuilder();
                ProtoBuilderB paramsBuilder = HmacParamsProto.newBuilder();
                int tagSize = hmacParameters.tagSizeBytes;
                paramsBuilder.copyOnWrite();
                ((HmacParamsProto) paramsBuilder.instance).setTagSize(tagSize);
                // The hash type is translated to its proto enum through HASH_TYPES and set on the
                // same params message as the tag size.
                HashTypeProto hashType = (HashTypeProto) HmacSerialization.HASH_TYPES.toProto(hmacParameters.hashType);
                paramsBuilder.copyOnWrite();
                ((HmacParamsProto) paramsBuilder.instance).setHash(hashType);
                HmacParamsProto paramsProto = (HmacParamsProto) paramsBuilder.build();
                formatBuilder.copyOnWrite();
                ((HmacKeyFormatProto) formatBuilder.instance).setParams(paramsProto);
                int keySize = hmacParameters.keySizeBytes;
                formatBuilder.copyOnWrite();
                ((HmacKeyFormatProto) formatBuilder.instance).setKeySize(keySize);
                return ParametersRecord.create("type.googleapis.com/google.crypto.tink.HmacKey", outputPrefix,
                        ((HmacKeyFormatProto) formatBuilder.build()).toByteArray());
            }
        }
    }

    /**
     * Kind 16 parses an ECDSA private key and any other kind an RSA-SSA-PKCS1 public key. Each
     * checks the type URL, parses, requires version 0, and turns a parse error or an
     * IllegalArgumentException into a security error.
     */
    @Override
    public KeyObject fromProtoKey(ProtoRecord serialization) throws GeneralSecurityException {
        KeyObject key = null;
        switch (this.kind) {
            case 16: {
                SerializationHandle handle = EcdsaSerialization.HANDLE;
                String typeUrl = (String) serialization.typeUrl;
                if (typeUrl.equals("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey")) {
                    try {
                        if (false) {
                            throw (ProtoParseExceptionB) null;
                        }
                        ByteStringB value = (ByteStringB) serialization.value;
                        ExtensionRegistryB defaultRegistry = ExtensionRegistryB.DEFAULT;
                        int runtimeMode = ProtoRuntimeB.MODE;
                        EcdsaPrivateKeyProto protoKey = EcdsaPrivateKeyProto.parseFrom(value, ExtensionRegistryB.EMPTY);
                        if (protoKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        EcdsaPublicKeyProto protoPublicKey = protoKey.getPublicKey();
                        if (protoPublicKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // Parameters are assembled from the curve, hash type and signature
                        // encoding in the public params, plus the variant derived from the
                        // record's prefix type.
                        KeyAssembler parametersBuilder = new KeyAssembler((byte) 28);
                        parametersBuilder.secondary = EcdsaSerialization.toCurve(protoPublicKey.getParams().getCurve());
                        parametersBuilder.base = EcdsaSerialization.toHashType(protoPublicKey.getParams().getHashType());
                        parametersBuilder.primary = EcdsaSerialization.toEncoding(protoPublicKey.getParams().getEncoding());
                        parametersBuilder.extra = EcdsaSerialization.toVariant((PrefixType) serialization.prefix);
                        EcdsaParamsValue parameters = parametersBuilder.buildParameters();
                        RecordBuilder publicKeyBuilder = new RecordBuilder((byte) 25, (byte) 0);
                        publicKeyBuilder.parameters = parameters;
                        byte[] xBytes = protoPublicKey.getX().toByteArray();
                        // Signum 1 reads the bytes as unsigned big-endian, so a leading 0xFF stays
                        // positive; the single byte 0xFF gives 255, not -1.
                        BigInteger x = new BigInteger(1, xBytes);
                        byte[] yBytes = protoPublicKey.getY().toByteArray();
                        BigInteger y = new BigInteger(1, yBytes);
                        publicKeyBuilder.point = new ECPoint(x, y);
                        publicKeyBuilder.idRequirement = (Integer) serialization.idRequirement;
                        EcdsaPublicKeyValue publicKey = publicKeyBuilder.build();
                        // The public key is built first because the private-key assembler takes it
                        // as its publicKey.
                        PrivateKeyAssembler privateKeyBuilder = new PrivateKeyAssembler((byte) 8);
                        privateKeyBuilder.publicKey = publicKey;
                        byte[] privateBytes = protoKey.getKeyValue().toByteArray();
                        // The private value is also read as unsigned and kept as a
                        // SecretBigInteger rather than as raw bytes.
                        BigInteger privateValue = new BigInteger(1, privateBytes);
                        privateKeyBuilder.secret = new SecretBigInteger(privateValue, (byte) 12);
                        key = privateKeyBuilder.build();
                    } catch (ProtoParseExceptionB | IllegalArgumentException e) {
                        SecurityErrors.raise("Parsing EcdsaPrivateKey failed");
                    }
                } else {
                    ArgumentErrors.raise("Wrong type URL in call to EcdsaProtoSerialization.parsePrivateKey: "
                            .concat(String.valueOf(typeUrl)));
                }
                return key;
            }
            default: {
                SerializationHandle handle = RsaPkcs1Serialization.HANDLE;
                String typeUrl = (String) serialization.typeUrl;
                if (typeUrl.equals("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey")) {
                    try {
                        if (false) {
                            throw (ProtoParseExceptionB) null;
                        }
                        ByteStringB value = (ByteStringB) serialization.value;
                        ExtensionRegistryB defaultRegistry = ExtensionRegistryB.DEFAULT;
                        int runtimeMode = ProtoRuntimeB.MODE;
                        RsaPkcs1PublicKeyProto protoKey = RsaPkcs1PublicKeyProto.parseFrom(value, ExtensionRegistryB.EMPTY);
                        if (protoKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        byte[] modulusBytes = protoKey.getN().toByteArray();
                        BigInteger modulus = new BigInteger(1, modulusBytes);
                        // The modulus size in bits is measured from the modulus itself. A 256-byte
                        // value whose top bit is set gives 2048, and leading zero bytes do not
                        // count.
                        int bitLength = modulus.bitLength();
                        BigInteger defaultExponent = RsaPkcs1ParamsValue.DEFAULT_EXPONENT;
                        RsaPkcs1ParamsBuilder parametersBuilder = new RsaPkcs1ParamsBuilder();
                        parametersBuilder.hashType = (RsaHashType) RsaPkcs1Serialization.HASH_TYPES
                                .fromProto(protoKey.getParams().getHashType());
                        byte[] exponentBytes = protoKey.getE().toByteArray();
                        // The public exponent is read from the proto as an unsigned value.
                        parametersBuilder.publicExponent = new BigInteger(1, exponentBytes);
                        parametersBuilder.setModulusSizeBits(bitLength);
                        parametersBuilder.variant = RsaPkcs1Serialization.toVariant((PrefixType) serialization.prefix);
                        RsaPkcs1ParamsValue parameters = parametersBuilder.build();
                        // The public key carries parameters, modulus and id requirement; this
                        // branch reads no private material.
                        ParametersRecord publicKeyBuilder = new ParametersRecord((byte) 27);
                        publicKeyBuilder.parameters = parameters;
                        publicKeyBuilder.modulus = modulus;
                        publicKeyBuilder.idRequirement = (Integer) serialization.idRequirement;
                        key = publicKeyBuilder.build();
                    } catch (ProtoParseExceptionB | IllegalArgumentException e) {
                        SecurityErrors.raise("Parsing RsaSsaPkcs1PublicKey failed");
                    }
                } else {
                    ArgumentErrors.raise("Wrong type URL in call to RsaSsaPkcs1ProtoSerialization.parsePublicKey: "
                            .concat(String.valueOf(typeUrl)));
                }
                return key;
            }
        }
    }

    /**
     * Every kind writes ECIES AEAD-HKDF parameters: the variant gives the output prefix, and
     * EciesMapping turns the parameters into the params message that fills the key format.
     */
    @Override
    public RecordBuilder toProtoParameters(ParametersObjectA parameters) throws GeneralSecurityException {
        EciesParams eciesParameters = (EciesParams) parameters;
        OutputPrefixValue outputPrefix = EciesMapping.toOutputPrefix(eciesParameters.variant);
        ProtoBuilder formatBuilder = EciesKeyFormatProto.newBuilder();
        EciesParamsProto paramsProto = EciesMapping.toParamsProto(eciesParameters);
        formatBuilder.copyOnWrite();
        EciesKeyFormatProto.setParams((EciesKeyFormatProto) formatBuilder.instance, paramsProto);
        return RecordBuilder.create("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey", outputPrefix,
                ((EciesKeyFormatProto) formatBuilder.build()).toByteArray());
    }

    /**
     * Reads a configuration flag chosen by kind: 0 is measurement.upload.max_bundle_size (default
     * 65536), 1 a bundle limit, 2 the uuid_generation boolean (default true), and any other kind a
     * service flag returned as a Boolean.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 0: {
                List flags = FlagCatalog.ENTRIES;
                UploadFlagHolder.SUPPLIER.get();
                // The long flag is narrowed with an int cast, so values outside the int range
                // wrap; 65536 stays 65536.
                return (int) ((Long) UploadFlags.FACTORY.createLong(66, 65536L, "measurement.upload.max_bundle_size").get()).longValue();
            }
            case 1: {
                List flags = FlagCatalog.ENTRIES;
                BundleFlags bundleFlags = (BundleFlags) BundleFlagHolder.INSTANCE.delegate.value;
                return (int) ((Long) BundleFlags.FLAG.get()).longValue();
            }
            case 2: {
                List flags = FlagCatalog.ENTRIES;
                UuidFlagHolder.SUPPLIER.get();
                return (Boolean) UuidFlags.FACTORY.createBoolean(8, "measurement.rb.attribution.uuid_generation", true).get();
            }
            default: {
                ServiceFlags serviceFlags = (ServiceFlags) ServiceFlagHolder.INSTANCE.delegate.value;
                boolean enabled = (Boolean) ServiceFlags.FLAG.get();
                // new Boolean allocates a fresh box each call instead of reusing Boolean.TRUE or
                // Boolean.FALSE.
                return new Boolean(enabled);
            }
        }
    }

    /**
     * Always false; it pairs with messageInfoFor below, which throws for any class.
     */
    @Override
    public boolean isSupported(Class messageClass) {
        return false;
    }

    @Override
    public MessageInfoData messageInfoFor(Class messageClass) {
        throw new IllegalStateException("This should never be called.");
    }

    /**
     * Kinds 21 and 22 come from the boolean and ListenerSource constructors and start or stop the
     * given callback. The other kinds only cast the value to MessageValue and then do nothing; the
     * cast throws ClassCastException for a non-null value of another type.
     */
    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 21:
                ((ServiceCallback) value).start();
                return;
            case 22:
                ((ServiceCallback) value).stop();
                return;
            case 26: {
                MessageValue message = (MessageValue) value;
                return;
            }
            case 27: {
                MessageValue message = (MessageValue) value;
                return;
            }
            case 28: {
                MessageValue message = (MessageValue) value;
                return;
            }
            default: {
                MessageValue message = (MessageValue) value;
                return;
            }
        }
    }

    /**
     * Kind 13 wraps a MAC key in MacPrimitiveImpl, kind 8 never returns a primitive, and any other
     * kind rebuilds a primitive through the global key-manager registry from the key's stored
     * serialization.
     */
    @Override
    public Object constructPrimitive(KeyObject key) {
        switch (this.kind) {
            case 8: {
                UnsupportedKeyHolder unsupportedKey = (UnsupportedKeyHolder) key;
                PrimitiveHandle handle = UnsupportedKeySerialization.HANDLE;
                // After the variant check the branch ends in throw null, so it completes only by
                // throwing, with a NullPointerException if the check passes.
                VariantChecks.check(unsupportedKey.parameters.variant);
                throw null;
            }
            case 13: {
                MacKeyHolder macKey = (MacKeyHolder) key;
                return new MacPrimitiveImpl(macKey);
            }
            default: {
                ProtoRecord serialization = ((LegacyKeyHolder) key).serialization;
                // The manager is chosen by type URL and turns the serialized value bytes into the
                // primitive.
                LegacyPrimitive primitive = (LegacyPrimitive) KeyManagers.GLOBAL
                        .managerFor(LegacyPrimitive.class, (String) serialization.typeUrl)
                        .primitiveFrom((ByteStringB) serialization.value);
                // The output prefix bytes are computed from the prefix type and id requirement,
                // then handed to the wrapper together with the primitive.
                byte[] outputPrefix = OutputPrefixes.prefixFor((PrefixType) serialization.prefix, (Integer) serialization.idRequirement).toBytes();
                return new LegacyPrimitiveWrapper(primitive, outputPrefix);
            }
        }
    }

    /**
     * Ignores kind and delegates to KeyPrimitiveFactory after casting the key to KeyObjectA.
     */
    @Override
    public Object createFromKey(FlowHelper key) {
        return KeyPrimitiveFactory.create((KeyObjectA) key);
    }
}
