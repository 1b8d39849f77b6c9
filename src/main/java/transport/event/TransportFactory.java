package transport.event;

/**
 * Builds transports that turn T into bytes with the given serializer.
 */
public interface TransportFactory {
    /**
     * 获取一个Transport实例
     *
     * @param name         customize the Transport name
     * @param bytesType    Serializer的原始数据类型
     * @param encoding     Bytes的编码
     * @param serializer    T类型对象序列化一个Bytes
     */
    <T> Transport<T> getTransport(String name, Class<T> bytesType, Encoding encoding, Serializer<T, byte[]> serializer);

    /**
     * 获取一个Transport实例
     *
     * @param name         customize the Transport name
     * @param bytesType    Serializer的原始数据类型
     * @param serializer    T类型对象序列化一个Bytes
     */
    @Deprecated
    <T> Transport<T> getTransportDefault(String name, Class<T> bytesType, Serializer<T, byte[]> serializer);
}
