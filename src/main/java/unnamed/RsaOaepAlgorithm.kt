/*
 * Algorithm provider whose companion object is an Algorithm2 named "RSA-OAEP".
 */
package unnamed

public interface RsaOaepAlgorithm : AlgorithmProvider {

  public companion object : Algorithm2<RsaOaepAlgorithm>("RSA-OAEP")
}
