/*
 * Sends HTTP and HTTPS requests through HttpURLConnection and records each outcome in an
 * HttpResponse. The get, delete, post and put methods each build the URL with appendQuery and
 * store url and method on a fresh response. They then open a connection configured by
 * openConnection, which sets the shared TLS socket factory and hostname verifier, 19-second
 * timeouts and the caller's headers. After that they read the status, the headers and optionally
 * the body through readResponse, then disconnect in a finally block. getBytes instead streams the
 * URL straight into a byte array. A response is marked successful only by clearing error as the
 * last step, so any exception along the way leaves error true.
 */
package com.dralador.wtp.common.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 *   http 客户端  
 *   get方法   post 方法  支持https
 */

public class HttpClient {

	/**
	 * Also serves as the log tag for every Log call in this class.
	 */
	public final static String HTTP_SCHEME = "http";
	private static final String METHOD_GET = "GET";
	private static final String METHOD_POST = "POST";
	private static final String METHOD_PUT = "PUT";
	private static final String METHOD_DELETE = "DELETE";
	/**
	 * Must stay declared above the static block, because static initializers run in text order and
	 * the block needs a non-null INSTANCE as the outer object of the inner SystemHostnameVerifier.
	 */
	private final static HttpClient INSTANCE = new HttpClient();

	/**
	 * Built once when the class loads and shared by every HTTPS connection that openConnection
	 * creates.
	 */
	private final static SSLSocketFactory sslSocketFactory;
	private final static SystemHostnameVerifier hostnameVerifier;
	static {
		// If createSocketFactory fails, its RuntimeException escapes here, and loading HttpClient
		// then fails with ExceptionInInitializerError.
		sslSocketFactory = createSocketFactory();
		hostnameVerifier = INSTANCE.new SystemHostnameVerifier();
	}

	private HttpClient() {
	}

	/**
	 * Looks up the platform default verifier on each call instead of caching it, so a default
	 * installed later through HttpsURLConnection.setDefaultHostnameVerifier is still applied.
	 */
	private class SystemHostnameVerifier implements HostnameVerifier {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	}

	@SuppressLint("TrulyRandom")
	private static SSLSocketFactory createSocketFactory() {
		// Any exception from getInstance or init is wrapped in a RuntimeException, so the method
		// never returns null.
		SSLSocketFactory ssfFactory = null;
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// 传入 null 使用系统默认的证书校验
			sslContext.init(null, null, new SecureRandom());
			ssfFactory = sslContext.getSocketFactory();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return ssfFactory;
	}

	/**
	 * Creates the connection without connecting it. Callers call connect() themselves, and they
	 * must write any body before they read the response code.
	 */
	private static HttpURLConnection openConnection(String strUrl, String method, Map<String, String> headers,
			boolean followRedirects)
			throws IOException, NoSuchAlgorithmException, NoSuchProviderException, KeyManagementException {
		URL url = new URL(strUrl);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();

		// 设置https provider
		if (conn instanceof HttpsURLConnection) {
			((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
			((HttpsURLConnection) conn).setHostnameVerifier(hostnameVerifier);
		}
		if (METHOD_POST.equals(method)) {
			conn.setDoInput(true);
		}
		// Output is enabled only for the methods that send a body (POST, PUT); a GET with output
		// enabled would be sent as POST.
		conn.setDoOutput(METHOD_POST.equals(method) || METHOD_PUT.equals(method));
		conn.setRequestMethod(method);
		// The limit is 19000 ms for connecting and 19000 ms for each read. A timeout surfaces as
		// an exception, which the calling method turns into error=true.
		conn.setConnectTimeout(19*1000);
		conn.setReadTimeout(19*1000);
		conn.setUseCaches(false);
		// Applies to this connection only and leaves the global HttpURLConnection redirect default
		// unchanged.
		conn.setInstanceFollowRedirects(followRedirects);
		// 添加头信息
		if (headers != null && !headers.isEmpty()) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				conn.setRequestProperty(entry.getKey(), entry.getValue());
			}
		}
		return conn;
	}

	/**
	 * Full GET form. headers may be null. When storeResponse is false the body is not read, so
	 * responseString stays the empty string.
	 */
	public static HttpResponse get(String strUrl, Map<String, String> params, Map<String, String> headers,
			String charset, boolean followRedirects, boolean storeResponse) {
		HttpResponse response = createResponse();
		response.setUrl(appendQuery(strUrl, params, charset));
		response.setMethod(METHOD_GET);
		HttpURLConnection conn = null;
		try {
			conn = openConnection(response.getUrl(), response.getMethod(), headers, followRedirects);
			conn.connect();

			response.setCode(conn.getResponseCode());
			response.setResponseHeaders(conn.getHeaderFields());
			if (storeResponse) {
				// readResponse throws on an error status or a failed read, which gives error=true.
				response.setResponseString(readResponse(conn, charset));
			} else {
				try {
					// Closes the stream unread. On an error status getInputStream throws, and that
					// exception is ignored here, so with storeResponse false a 404 still ends with
					// error=false.
					conn.getInputStream().close();
				} catch (Exception e) {
				}
			}
			response.setError(false);

		} catch (Exception e) {
			response.setError(true);
			Log.e(HTTP_SCHEME, response.toString() + "," + e.getMessage(), e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// Logs the whole response, body included, on success and on failure alike.
		Log.i(HTTP_SCHEME, response.toString());
		return response;
	}

	/**
	 * 发送get请求
	 * 
	 * @param strUrl
	 *            路径
	 * @param params
	 *            参数
	 * @param charset
	 *            charset 编码
	 * @return
	 */
	public static HttpResponse get(String strUrl, Map<String, String> params, String charset, boolean followRedirects) {
		// Defaults to no headers and to reading the body.
		return get(strUrl, params, null, charset, followRedirects, true);
	}

	public static HttpResponse get(String strUrl, String charset, boolean followRedirects) {
		return get(strUrl, (Map<String, String>) null, charset, followRedirects);
	}

	/**
	 * Uses utf-8, follows redirects, and sends no query params or headers.
	 */
	public static HttpResponse get(String strUrl) {
		return get(strUrl, "utf-8", true);
	}

	/**
	 * Same flow as the full get, with DELETE as the method. openConnection leaves output disabled
	 * for DELETE, so no body is sent.
	 */
	public static HttpResponse delete(String strUrl, Map<String, String> params, Map<String, String> requestHeaders, String charset, boolean followRedirects, boolean storeResponse) {
		HttpResponse response = createResponse();
		response.setUrl(appendQuery(strUrl, params, charset));
		response.setMethod(METHOD_DELETE);
		HttpURLConnection conn = null;
		try {
			conn = openConnection(response.getUrl(), response.getMethod(), requestHeaders, followRedirects);
			conn.connect();
			response.setCode(conn.getResponseCode());
			response.setResponseHeaders(conn.getHeaderFields());
			if (storeResponse) {
				response.setResponseString(readResponse(conn, charset));
			} else {
				try {
					conn.getInputStream().close();
				} catch (Exception e) {
				}
			}
			response.setError(false);
		} catch (Exception e) {
			response.setError(true);
			Log.e(HTTP_SCHEME, response.toString() + "," + e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		Log.i(HTTP_SCHEME, response.toString());
		return response;
	}

	/**
	 * Bypasses openConnection, so none of the shared TLS settings, the 19-second timeouts, the
	 * headers or the redirect choice apply here. code and responseHeaders also stay at their
	 * defaults, and the whole body is buffered in memory.
	 */
	public static HttpResponse getBytes(String strUrl) {
		HttpResponse response = createResponse();
		response.setUrl(appendQuery(strUrl, null, "utf-8"));
		response.setMethod(METHOD_GET);
		InputStream in = null;
		ByteArrayOutputStream bout = null;
		try {
			URL url = new URL(response.getUrl());
			in = url.openStream();
			bout = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int size = 0;
			while ((size = in.read(buffer)) != -1) {
				bout.write(buffer, 0, size);
			}
			bout.flush();
			response.setBody(bout.toByteArray());
			response.setError(false);
		} catch (Exception e) {
			// This path never calls setError, so error keeps its initial true, since only the
			// success path clears it.
			Log.e(HTTP_SCHEME, response.toString() + "," + e.getMessage(), e);
		} finally {
			try {
				bout.close();
			} catch (Exception e) {
			}
			try {
				in.close();
			} catch (Exception e) {
			}
		}
		return response;
	}

	/**
	 * The body is postData encoded with charset and written before the status is read. A null
	 * postData throws inside the try block and yields error=true. Unlike get, a false
	 * storeResponse leaves the input stream unread before disconnect.
	 */
	public static HttpResponse post(String strUrl, Map<String, String> params, String postData,
			Map<String, String> requestHeaders, String charset, boolean followRedirects, boolean storeResponse) {
		HttpResponse response = createResponse();
		response.setUrl(appendQuery(strUrl, params, charset));
		response.setMethod(METHOD_POST);
		response.setPostData(postData);
		HttpURLConnection conn = null;
		OutputStream os = null;
		try {
			conn = openConnection(response.getUrl(), response.getMethod(), requestHeaders, followRedirects);
			conn.connect();
			// 设置body数据
			os = conn.getOutputStream();
			os.write(postData.getBytes(charset));
			os.flush();
			os.close();

			response.setCode(conn.getResponseCode());
			response.setResponseHeaders(conn.getHeaderFields());
			if (storeResponse) {
				response.setResponseString(readResponse(conn, charset));
			}
			response.setError(false);
		} catch (Exception e) {
			response.setError(true);
			Log.e(HTTP_SCHEME, response.toString() + "," + e.getMessage());
		} finally {
			try {
				os.close();
			} catch (Exception e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		Log.i(HTTP_SCHEME, response.toString());
		return response;
	}

	/**
	 * Copies putBody to the request in 2048-byte chunks until end of stream. The caller keeps
	 * ownership of putBody, which is not closed here. The response body is always read.
	 */
	public static HttpResponse put(String strUrl, Map<String, String> params, InputStream putBody,
			Map<String, String> requestHeaders, String charset, boolean followRedirects) {
		HttpResponse response = createResponse();
		response.setUrl(appendQuery(strUrl, params, charset));
		response.setMethod(METHOD_PUT);
		HttpURLConnection conn = null;
		OutputStream os = null;
		try {
			conn = openConnection(response.getUrl(), response.getMethod(), requestHeaders, followRedirects);
			conn.connect();
			// 设置body数据
			os = conn.getOutputStream();

			byte[] buffer = new byte[2048];
			int count = 0;
			// A null putBody throws here, and the request ends with error=true.
			while ((count = putBody.read(buffer)) != -1) {
				os.write(buffer, 0, count);
			}
			os.flush();
			response.setCode(conn.getResponseCode());
			response.setResponseHeaders(conn.getHeaderFields());
			response.setResponseString(readResponse(conn, charset));
			response.setError(false);
		} catch (Exception e) {
			response.setError(true);
			Log.e(HTTP_SCHEME, response.toString() + "," + e.getMessage());
		} finally {
			try {
				os.close();
			} catch (Exception e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		Log.i(HTTP_SCHEME, response.toString());
		return response;
	}

	/**
	 * 执行post请求
	 * 
	 * @param strUrl
	 *            url路径
	 * @param params
	 *            URL参数
	 * @param postData
	 *            post数据
	 * @param charset
	 *            charset 编码
	 * @return
	 */
	public static HttpResponse post(String strUrl, Map<String, String> params, String postData, String charset,
			boolean followRedirects) {
		return post(strUrl, params, postData, (Map<String, String>) null, charset, followRedirects, true);
	}

	public static HttpResponse post(String strUrl, String postData, Map<String, String> requestHeaders, String charset,
			boolean followRedirects) {
		return post(strUrl, null, postData, requestHeaders, charset, followRedirects, true);
	}

	public static HttpResponse post(String strUrl, String postData, Map<String, String> requestHeaders) {
		return post(strUrl, null, postData, requestHeaders, "utf-8", true, true);
	}

	public static HttpResponse post(String strUrl, String postData, String charset, boolean followRedirects) {
		return post(strUrl, null, postData, null, charset, followRedirects, true);
	}

	/**
	 * Sends postData as utf-8 with no query params or headers and follows redirects.
	 */
	public static HttpResponse post(String strUrl, String postData) {
		return post(strUrl, null, postData, null, "utf-8", true, true);
	}

	/**
	 * Lines are rejoined with "\n", so CRLF endings become LF and a trailing newline is always
	 * added when there is any content. An error status or a read error is thrown to the caller.
	 */
	private static String readResponse(HttpURLConnection conn, String charset) throws IOException {
		InputStream is = null;
		BufferedReader br = null;
		String line = null;
		StringBuilder sb = new StringBuilder();
		try {
			is = conn.getInputStream();
			// An unknown charset name throws UnsupportedEncodingException here. With no params,
			// appendQuery never uses charset, so this can be the first place a bad name fails.
			br = new BufferedReader(new InputStreamReader(is, charset));
			while ((line = br.readLine()) != null) {
				sb.append(line).append("\n");
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return sb.toString();
	}

	private static String appendQuery(String strUrl, Map<String, String> params, String charset) {
		if (params != null && !params.isEmpty()) {
			StringBuilder sb = new StringBuilder(strUrl);
			boolean isFirst = false;
			// isFirst is true only when this method adds the "?", so only then does the first pair
			// get no "&". If strUrl already has a "?", every pair is preceded by "&".
			if (strUrl.indexOf("?") == -1) {
				isFirst = true;
				sb.append("?");
			}
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (isFirst)
					isFirst = false;
				else
					sb.append("&");
				String key = entry.getKey();
				String val = entry.getValue();
				if (!TextUtils.isEmpty(val)) {
					try {
						val = URLEncoder.encode(val, charset);
					} catch (UnsupportedEncodingException e) {
						// get, delete, post and put call this before their try blocks, so this
						// unchecked exception reaches their callers instead of becoming
						// error=true.
						throw new RuntimeException(e);
					}
				}
				sb.append(key).append("=").append(val);
			}
			strUrl = sb.toString();
		}
		return strUrl;
	}

	/**
	 * HttpResponse is an inner class and needs an enclosing HttpClient, which the shared INSTANCE
	 * supplies.
	 */
	public static HttpResponse createResponse() {
		return INSTANCE.newResponse();
	}

	public HttpResponse newResponse() {
		return new HttpResponse();
	}

	/**
	 * Holds one request's inputs and outcome. The defaults describe an unfinished request: code is
	 * -1 until a status is read, error is true until the request path completes, the headers are
	 * null, and body is null unless getBytes fills it.
	 */
	public class HttpResponse {
		byte[] body;
		String url = "";
		int code = -1;
		String postData = "";
		String responseString = "";
		String method = "GET";
		Map<String, List<String>> responseHeaders = null;
		boolean error = true;

		public byte[] getBody() {
			return body;
		}

		public void setBody(byte[] body) {
			this.body = body;
		}

		public boolean isError() {
			return error;
		}

		public void setError(boolean error) {
			this.error = error;
		}

		public Map<String, List<String>> getResponseHeaders() {
			return responseHeaders;
		}

		public void setResponseHeaders(Map<String, List<String>> responseHeaders) {
			this.responseHeaders = responseHeaders;
		}

		public String getMethod() {
			return method;
		}

		public void setMethod(String method) {
			this.method = method;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public int getCode() {
			return code;
		}

		public void setCode(int code) {
			this.code = code;
		}

		public String getPostData() {
			return postData;
		}

		public void setPostData(String postData) {
			this.postData = postData;
		}

		public String getResponseString() {
			return responseString;
		}

		public void setResponseString(String responseString) {
			this.responseString = responseString;
		}

		/**
		 * Returns the first value only, or "" when the header is absent or no headers were read.
		 */
		public String getHeader(String key) {
			String result = "";
			List<String> headers = responseHeaders == null ? null : responseHeaders.get(key);
			if (headers != null && headers.size() > 0) {
				result = headers.get(0);
			}
			return result;
		}

		/**
		 * Example: headers {A=[1,2], B=[3]} give "{A=1,2,B=3}". When no headers were read, the
		 * result is the empty string rather than "{}".
		 */
		public String headersToString() {
			StringBuffer headerBfr = new StringBuffer();
			if (responseHeaders != null) {
				headerBfr.append("{");
				boolean isFirst = true;
				for (String key : responseHeaders.keySet()) {
					List<String> val = responseHeaders.get(key);
					headerBfr.append(isFirst ? "" : ",").append(key).append("=").append(val==null?"":TextUtils.join(",", val));
					// Once isFirst is false it stays false, so commas are added from the second
					// key on.
					isFirst = false;
				}
				headerBfr.append("}");
			}

			return headerBfr.toString();
		}

		@Override
		public String toString() {
			// Every log call here uses this, so the logs carry the full postData and
			// responseString.
			StringBuffer sb = new StringBuffer();
			sb.append("url=").append(url).append(",method=").append(method).append(",postData=").append(postData)
					.append(",code=").append(code).append(",responseHeader=").append(headersToString())
					.append(",responseString=").append(responseString).append(",error=").append(error);
			return sb.toString();
		}

	}

	public static Map<String, String> parseQuery(String url) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		String argStr = "";
		int indexOf = url.indexOf("?");
		if (indexOf != -1) {
			argStr = url.substring(indexOf + 1);
		}
		String[] args = argStr.split("&");
		for (int i = 0; i < args.length; i++) {
			String arg = args[i];
			indexOf = arg.indexOf("=");
			if (indexOf >= 0) {
				String key = arg.substring(0, indexOf);
				result.put(CommonUtils.decodeUrl(key), CommonUtils.decodeUrl(arg.substring(indexOf + 1)));
			}
		}
		return result;
	}

	public static void main(String args[]) {
	}

}
