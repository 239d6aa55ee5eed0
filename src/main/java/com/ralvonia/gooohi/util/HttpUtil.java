package com.ralvonia.gooohi.util;

import android.text.TextUtils;

import com.ralvonia.gooohi.bean.ResultBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
	
	/**
	 * Shared client for every POST method; it stays null until the first init() call builds it,
	 * and later calls reuse it.
	 */
	private static HttpClient simpleHttpClient = null;
	/**
	 * Milliseconds allowed to open a socket; used by the shared client and by
	 * downloadBinaryWithDir.
	 */
	public static final int CONNECT_TIME_OUT = 10000;
	/**
	 * Milliseconds a socket read may block; applied to the shared client, get and
	 * downloadBinaryWithDir.
	 */
	public static final int READ_TIME_OUT    = 40000;
	private static final String DEFAULT_CHARSET = "UTF-8";
	/**
	 * Milliseconds a request waits for a free pooled connection from the connection manager.
	 */
	public static final int WAIT_TIME_OUT = 10000;
	/**
	 * Cap on simultaneous connections across all hosts in the shared client's pool.
	 */
	public static final int MAX_CONNECTION = 10;
	
	/**
	 * Builds the client only while simpleHttpClient is null; later calls return at once.
	 */
	private static void init() {
		if(simpleHttpClient == null) {
			HttpParams params = new BasicHttpParams(); 
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, DEFAULT_CHARSET);
			// Sends "Expect: 100-continue", so the server can reject a request before its body is
			// uploaded.
			HttpProtocolParams.setUseExpectContinue(params, true);
			
			ConnManagerParams.setTimeout(params, WAIT_TIME_OUT);
			ConnManagerParams.setMaxTotalConnections(params, MAX_CONNECTION);
			
			HttpConnectionParams.setSoTimeout(params, READ_TIME_OUT);
	        HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIME_OUT);
 
			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			// https on port 443 goes through SSLSocketFactoryEx, and plain http on 80 uses the
			// default socket factory.
			schReg.register(new Scheme("https", SSLSocketFactoryEx.getSocketFactory(), 443));
                       
			// A thread-safe manager lets the single static client serve calls from several
			// threads, all drawing on the one pool.
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
			simpleHttpClient = new DefaultHttpClient(conMgr, params);
		} 
	}
	
	public static ResultBean post(String url, Map<String, String> param, String dSession) {
		return post(url, param, DEFAULT_CHARSET, dSession);
	}
	
	/**
	 * 发送表单post请求，请求体始终以 UTF-8 编码
	 */
	public static ResultBean post(String url, Map<String, String> param, String charset,
			String dSession) {
		ResultBean ret = new ResultBean();
		if (TextUtils.isEmpty(url))
			ret = null;
		else{
			String realUrl = url;
			if (!url.startsWith("https://"))
				realUrl = "https://" + url;
			HttpResponse response = null;
			HttpEntity entity = null;
			// Must run before execute, because simpleHttpClient is null until init() has built it.
			init();
			// Null here means the form body could not be encoded; the method then returns null
			// without sending anything.
			HttpPost post = initPostMethod(realUrl, param, charset, dSession);
			if (post == null)
				ret = null;
			else{
				try {
					response = simpleHttpClient.execute(post);
					// Status is stored before the 200 check, so a non-200 reply still yields a
					// ResultBean with status and reason but a null result.
					ret.setStatus(response.getStatusLine().getStatusCode());
					// The reason phrase arrives with one char per received byte; converting back
					// with ISO8859-1 restores those bytes, and decoding them as UTF-8 recovers
					// multi-byte text such as Chinese.
					String a = response.getStatusLine().getReasonPhrase();
					byte[] b = a.getBytes("ISO8859-1");
					String errmsg = new String(b, "utf-8"); 
					ret.setErrorMessage(errmsg);
					if (response.getStatusLine().getStatusCode() != 200) {
						ret.setResult(null);
						// Aborting instead of reading the unwanted body releases the pooled
						// connection.
						post.abort();
					}else{
						entity = response.getEntity();
						if (entity != null) {
							// Reading the whole body to a string also consumes the entity, which
							// frees the connection for reuse.
							String result = EntityUtils.toString(entity, DEFAULT_CHARSET);
							ret.setResult(result);
						}
					}
					
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					if (post != null)
						post.abort();
					ret = null;
				} catch (IOException e) {
					e.printStackTrace();
					if (post != null)
						post.abort();
					ret = null;
				} catch (Throwable e) {
					e.printStackTrace();
					if (post != null)
						post.abort();
					ret = null;
				}
			}
		}
		return ret;
	}
	
	
	public static ResultBean invitepost(String url, Map<String, String> param, List<String> inviteuidlist, String dSession) {
		return invitepost(url, param,inviteuidlist, DEFAULT_CHARSET, dSession);
	}
	
	/**
	 * 
	 * @param inviteuidlist
	 *            邀请的uid列表
	 */
	public static ResultBean invitepost(String url, Map<String, String> param,List<String> inviteuidlist, String charset,
			String dSession) {
		// Same flow as the form post above; only the request builder differs, adding the invited
		// uids.
		ResultBean ret = new ResultBean();
		if (TextUtils.isEmpty(url))
			ret = null;
		else{
			String realUrl = url;
			if (!url.startsWith("https://"))
				realUrl = "https://" + url;
			HttpResponse response = null;
			HttpEntity entity = null;
			init();
			HttpPost post = initinvitePostMethod(realUrl, param,inviteuidlist, charset, dSession);
			if (post == null)
				ret = null;
			else{
				try {
					response = simpleHttpClient.execute(post);
					ret.setStatus(response.getStatusLine().getStatusCode());
					String a = response.getStatusLine().getReasonPhrase();
					byte[] b = a.getBytes("ISO8859-1");
					String errmsg = new String(b, "utf-8"); 
					ret.setErrorMessage(errmsg);
					if (response.getStatusLine().getStatusCode() != 200) {
						ret.setResult(null);
						post.abort();
					}else{
						entity = response.getEntity();
						if (entity != null) {
							String result = EntityUtils.toString(entity, DEFAULT_CHARSET);
							ret.setResult(result);
						}
					}
					
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					if (post != null)
						post.abort();
					ret = null;
				} catch (IOException e) {
					e.printStackTrace();
					if (post != null)
						post.abort();
					ret = null;
				} catch (Throwable e) {
					e.printStackTrace();
					if (post != null)
						post.abort();
					ret = null;
				}
			}
		}
		return ret;
	}
	
	//invite请求正文中的post内容
	private static HttpPost initinvitePostMethod(String url, Map<String, String> param,List<String> inviteuidlist, String charset,
			String dSession) {
		// Returns null only when UTF-8 encoding is reported unsupported.
		HttpPost httpPost = null;
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		if (param != null) {
			// Pairs follow the map's iteration order, so the field order in the body depends on
			// the Map type passed in.
			Iterator<String> it = param.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				BasicNameValuePair BasicNameValuePair = new BasicNameValuePair(
						key, param.get(key));
				paramList.add(BasicNameValuePair);
			}
		}
		if(inviteuidlist != null){
			for(int i = 0 ; i<inviteuidlist.size() ; i++){
				// Each uid becomes its own "uids[]" pair, so ["7","9"] encodes as
				// uids%5B%5D=7&uids%5B%5D=9.
				BasicNameValuePair newpair = new BasicNameValuePair("uids[]",inviteuidlist.get(i));
				paramList.add(newpair);
			}
		}
		
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(paramList,
					DEFAULT_CHARSET);
			httpPost = new HttpPost(url);
			// dSession must be non-null because equals is called on it; an empty string just
			// leaves the header off.
			if(!dSession.equals(""))
				httpPost.addHeader("DSESSION", dSession );
			httpPost.setEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			httpPost = null;
		}

		return httpPost;
	}
	
	
	public static ResultBean picpost(String url, Map<String, String> param, String dSession,String base64str) {
		return picpost(url, param, DEFAULT_CHARSET, dSession,base64str);
	}
	
	/**
	 * 
	 * @param base64str
	 *            图片的base64编码的字符串
	 */
	public static ResultBean picpost(String url, Map<String, String> param, String charset,
			String dSession,String base64str) {
		// Same flow as the form post; the body built at the next call carries the base64 image
		// field.
		ResultBean ret = new ResultBean();
		if (TextUtils.isEmpty(url))
			ret = null;
		else{
			String realUrl = url;
			if (!url.startsWith("https://"))
				realUrl = "https://" + url;
			HttpResponse response = null;
			HttpEntity entity = null;
			init();
			HttpPost post = picinitPostMethod(realUrl, param, charset, dSession,base64str);
			if (post == null)
				ret = null;
			else{
				try {
					response = simpleHttpClient.execute(post);
					ret.setStatus(response.getStatusLine().getStatusCode());
					String a = response.getStatusLine().getReasonPhrase();
					byte[] b = a.getBytes("ISO8859-1");
					String errmsg = new String(b, "utf-8"); 
					ret.setErrorMessage(errmsg);
					if (response.getStatusLine().getStatusCode() != 200) {
						ret.setResult(null);
						post.abort();
					}else{
						entity = response.getEntity();
						if (entity != null) {
							String result = EntityUtils.toString(entity, DEFAULT_CHARSET);
							ret.setResult(result);
						}
					}
					
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					if (post != null)
						post.abort();
					ret = null;
				} catch (IOException e) {
					e.printStackTrace();
					if (post != null)
						post.abort();
					ret = null;
				} catch (Throwable e) {
					e.printStackTrace();
					if (post != null)
						post.abort();
					ret = null;
				}
			}
		}
		return ret;
	}
	
	
	
	
	/**
	 * 发送带附加文件的post请求，返回响应正文，不包含在ResultBean中
	 * 
	 * @param mimeType
	 *            文件的MIME类型，为null时使用默认类型
	 */
	public static String post(String url, Map<String, String> param,
			File file, String mimeType) {
		// Returns only the response body, or null for an empty url, a non-200 status or any thrown
		// error; the status code is not kept.
		String ret = null;
		HttpPost post = null;
		try {
			if (TextUtils.isEmpty(url))
				ret = null;
			else {
				String realUrl = url;
				if (!url.startsWith("https://"))
					realUrl = "https://" + url;
				HttpResponse response = null;
				HttpEntity entity = null;
				init();
				// The request is assigned before the entity is built, so the catch block can abort
				// it if building or sending fails.
				post = new HttpPost(realUrl);

				MultipartEntity mutilpartEntity = new MultipartEntity();

				// Each parameter becomes a UTF-8 text part named after its key.
				if (param != null && !param.isEmpty()) {
					for (Map.Entry<String, String> e : param.entrySet()) {
						mutilpartEntity.addPart(e.getKey(), new StringBody(e
								.getValue(), java.nio.charset.Charset.forName(DEFAULT_CHARSET)));
					}
				}

				// The file part, named "file", is added only when the file exists; otherwise only
				// the text parts are sent.
				if (file != null && file.exists()) {
					ContentBody contentBody = null;
					
					// Without a MIME type, FileBody falls back to the library's default content
					// type.
					if (mimeType == null) {
						contentBody = new FileBody(file);
					} else {
						contentBody = new FileBody(file, mimeType);
					}
					mutilpartEntity.addPart("file", contentBody );

				}

				// 对请求的表单域进行填充
				post.setEntity(mutilpartEntity);
				response = simpleHttpClient.execute(post);
				if (response.getStatusLine().getStatusCode() != 200) {
					ret = null;
					post.abort();
				} else {
					entity = mutilpartEntity;

					if (entity != null) {
						// The text is read from the response entity.
						ret = EntityUtils.toString(response.getEntity(),
								DEFAULT_CHARSET);
					}
				}

			}
		} catch (Throwable e) {
			e.printStackTrace();
			ret = null;
			if (post != null)
				post.abort();
		}
		return ret;
	}

	/**
	 * Converts the map into UTF-8 form pairs, e.g. {"a":"1 2"} becomes the body a=1+2.
	 */
	private static HttpPost initPostMethod(String url, Map<String, String> param, String charset,
			String dSession) {
		HttpPost httpPost = null;
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		if (param != null) {
			Iterator<String> it = param.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				BasicNameValuePair BasicNameValuePair = new BasicNameValuePair(
						key, param.get(key));
				paramList.add(BasicNameValuePair);
			}
		}
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(paramList,
					DEFAULT_CHARSET);
			httpPost = new HttpPost(url);
			if(!dSession.equals(""))
				httpPost.addHeader("DSESSION", dSession );
			httpPost.setEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			httpPost = null;
		}

		return httpPost;
	}

	//base64编码请求正文中的post内容
	private static HttpPost picinitPostMethod(String url, Map<String, String> param, String charset,
			String dSession,String base64str) {
		// Like initPostMethod but with the image pair placed first, so "upload_images[0][file]"
		// precedes the other fields in the body.
		HttpPost httpPost = null;
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		
		//图片编码
		BasicNameValuePair bas64Value =  new BasicNameValuePair("upload_images[0][file]", base64str);
		paramList.add(bas64Value);
		
		if (param != null) {
			Iterator<String> it = param.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				BasicNameValuePair BasicNameValuePair = new BasicNameValuePair(
						key, param.get(key));
				paramList.add(BasicNameValuePair);
			}
		}
		
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(paramList,
					DEFAULT_CHARSET);
			httpPost = new HttpPost(url);
			if(!dSession.equals(""))
				httpPost.addHeader("DSESSION", dSession );
			httpPost.setEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			httpPost = null;
		}

		return httpPost;
	}

	
	
	
	
	
	/**
	 * Uses the url exactly as given, with no https prefixing and without the shared client;
	 * returns the body text or null.
	 */
	public static String get(final String url) {
		String html = null;
		InputStream in = null;
		try {
			URL url1 = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
			// Browser-style Accept, language and User-Agent headers are sent with every GET.
			conn.setRequestProperty("Accept",
					"text/html, application/xhtml+xml, */*");
			conn.setRequestProperty("Accept-Language", " zh-Hans-CN,zh-Hans;q=0.5");
			conn.setRequestProperty("User-Agent",
					"Mozilla/5.0 (Windows NT 6.3; WOW64; Trident/7.0; rv:11.0) like Gecko");

			conn.setRequestProperty("Accept-Charset", DEFAULT_CHARSET);

			// The connect timeout here is 20 s, twice CONNECT_TIME_OUT.
			conn.setConnectTimeout(20000);//设置连接超时时间
			conn.setReadTimeout(READ_TIME_OUT);//设置读取超时时间
			// For a 4xx or 5xx reply HttpURLConnection throws from getInputStream, which lands in
			// the IOException branch and yields null.
			conn.connect();
			in = conn.getInputStream();
			
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			
			// Copies the stream one byte at a time until read returns -1 at end of stream.
			while (true) {
				int i = in.read();
				if(i == -1) break;
				bos.write(i);
			}

			// ByteArrayOutputStream.toString decodes with the platform default charset, not
			// DEFAULT_CHARSET.
			html = bos.toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			html = null;
		} catch (IOException e) {
			e.printStackTrace();
			html = null;
		} finally {
			if(null != in) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return html;
	}
	
	
	/**
	 * Downloads url into the file named by filename and returns its absolute path, or null if
	 * anything fails.
	 */
	public static String downloadBinaryWithDir(String url, String filename, String dir) {
		String result = null;
		// Urls that are empty or contain no dot are rejected without connecting, e.g.
		// "localhost/x" returns null.
		if(TextUtils.isEmpty(url) || url.indexOf(".") < 0) {
			return result;
		}
		
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			
			URL downloadUrl = new URL(url);
			conn = (HttpURLConnection) downloadUrl.openConnection();
			conn.setConnectTimeout(CONNECT_TIME_OUT);
			conn.setReadTimeout(READ_TIME_OUT);
			conn.setDoInput(true);		
			
			conn.connect();
			
			in = conn.getInputStream();
			
			// Only dir is created; the target file comes from filename alone, so filename must
			// itself point inside dir for dir to matter.
			File folder = new File(dir);
			if(!folder.exists()) {
				folder.mkdirs();
			}
			
			File file = new File(filename);
			
			// createNewFile does nothing if the file exists, and the FileOutputStream opened next
			// truncates it before writing.
			file.createNewFile();
			out = new FileOutputStream(file);
			
			byte[] buffer = new byte[1024];
			int len = 0;
			
			// Copies in chunks of up to 1024 bytes, writing only the len bytes each read returned.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
			// The path is set only after the full copy and flush succeed; any earlier Throwable
			// leaves result null, and a partly written file may remain.
			result = file.getAbsolutePath();
			
		} catch (Throwable e) {
			
			e.printStackTrace();
			
		} finally {
			
			// Each resource is released in its own guarded step, so a failed close is logged and
			// the remaining cleanup still runs.
			if(in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			if(conn != null) {
				conn.disconnect();
			}
			
			if(out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
		
		
		return result;
	}

}
