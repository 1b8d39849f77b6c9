/*
 * Pairs a URL with a timestamp; toString prints only the URL, labelled mUrl.
 */
package app.chapter;

public class OfflineUrlInfo {
	
	public String url;
	
	public long timestamp;
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("OfflineUrlInfo [");
		sb.append("mUrl=");
		sb.append(url);
		sb.append("]");
		return sb.toString();
	}
}
