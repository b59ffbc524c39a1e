/*
 * Sends HTTP requests and returns the response body as a string. uploadFiles posts files as
 * multipart/form-data over HttpURLConnection. get and post each build a fresh commons-httpclient
 * client per call and keep the body only for status 200. All three read the response through
 * readStreamAsString. Exceptions are printed and end in a null result instead of propagating.
 * While get or post runs, its method object is held in pendingMethods under its URL.
 */
package com.bratevel.net;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.params.HttpMethodParams;

public final class HttpHelper {
    public final int bufferSize = 10240;
    public final String lineEnd = "\r\n";
    public final int timeoutMillis = 60000;
    /**
     * Keyed by URL, so two overlapping calls to the same URL share one entry, and the first call
     * to finish removes it for both.
     */
    private HashMap pendingMethods = new HashMap();


    /**
     * Decodes the stream as UTF-8 and joins its lines without their terminators, so "a\r\nb"
     * becomes "ab"; a null stream gives null.
     */
    private static String readStreamAsString(InputStream inputstream) {
        String result = null;
        if(inputstream != null){
            try{
                StringBuilder stringbuilder = new StringBuilder();
                BufferedReader bufferedreader = new BufferedReader(new InputStreamReader( inputstream , "UTF-8"));
                for(String line = null; (line = bufferedreader.readLine()) != null;)
                    stringbuilder.append(line);

                result = stringbuilder.toString();
                // 去掉BOM
                result = result.replace("\uFEFF", "");
            }catch(Exception exception){
                // A read or decode error leaves result null, because it is only assigned after the
                // whole loop completes.
                exception.printStackTrace();
            }finally{
                // The caller's stream is closed here in every case once it is non-null, so callers
                // must not reuse it.
                if(inputstream != null)
                    try{
                        inputstream.close();
                    }catch(IOException ioexception){
                        ioexception.printStackTrace();
                    }
            }
        }else
        if(inputstream != null)
            try{
                inputstream.close();
            }catch(IOException ioexception){
                ioexception.printStackTrace();
            }

        return result;
    }

    /*
     * 以multipart/form-data方式上传文件，list中每项为 {字段名, 文件名, 文件类型, 文件路径}
     */
    public static String uploadFiles(String url, List list) {
        HttpURLConnection connection = null;
        String result = null;
        try
        {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Only the connect timeout is set, at 60 seconds.
            connection.setConnectTimeout( 60000 );
            connection.setRequestMethod( "POST" );
            connection.setDoInput( true );
            connection.setDoOutput( true );
            connection.setUseCaches( false );
            // A random UUID serves as the part boundary, which makes it unlikely to appear inside
            // file data.
            String boundary = UUID.randomUUID().toString();
            connection.setRequestProperty("Accept" , "image/gif,image/x-xbitmap,image/jpeg,image/pjpeg,application/vnd.ms-excel,application/vnd.ms-powerpoint,application/msword,application/x-shockwave-flash,application/x-quickviewplus,*/*");
            connection.setRequestProperty("keep-alive" , "300");
            connection.setRequestProperty("user-agent" , "Mozilla/5.0 (Windows; U; Windows NT 5.2; zh-CN; rv:1.9.1.6) Gecko/20091201 Firefox/3.5.6 GTB6");
            connection.setRequestProperty("accept-language" , "zh-cn,zh;q=0.5");
            connection.setRequestProperty("Connection", "Keep-Alive");

            // The boundary is declared in Content-Type so the server can split the body into
            // parts.
            connection.setRequestProperty("Content-Type" , (new StringBuilder("multipart/form-data; boundary=")).append(boundary).toString());
            new DataOutputStream(connection.getOutputStream());
            DataOutputStream dataoutputstream = new DataOutputStream(connection.getOutputStream());
            dataoutputstream.writeUTF("\r\n");
            StringBuffer stringbuffer = new StringBuffer();

            String encoded = new String(stringbuffer.toString().getBytes("utf-8") , "iso-8859-1");
            dataoutputstream.writeBytes(encoded);
            dataoutputstream.flush();
            // With a null list, the body carries only the closing delimiter written below.
            if(list != null)
            {
                int i = 0;
                for(int size = list.size(); i < size; i++)
                {
                    // Each item must be a String[] of at least four entries; otherwise the cast or
                    // the indexing throws, and the outer catch returns null.
                    String fileEntry[] = (String[])list.get(i);
                    String fieldName =  fileEntry[0];
                    String fileName = fileEntry[1];
                    String fileType = fileEntry[2];
                    String filePath = fileEntry[3];

                    dataoutputstream.writeBytes((new StringBuilder("--")).append(boundary).append("\r\n").toString());
                    // A missing file throws FileNotFoundException, which aborts the whole upload
                    // with a null result.
                    FileInputStream fileinputstream = new FileInputStream(filePath);
                    try {
                    // The buffer is sized from available() capped at 10240, so a 4000-byte file
                    // gives a 4000-byte buffer.
                    int chunkSize = Math.min(fileinputstream.available() , 10240);
                    byte buffer[] = new byte[chunkSize];
                    // The first chunk is read before the part headers are sent, but it is written
                    // only after them, inside the loop.
                    int read = fileinputstream.read(buffer , 0 , chunkSize);
                    String disposition = (new StringBuilder("Content-Disposition:form-data;name=\"")).append(fieldName).append("\";filename=\"").append(fileName).toString();
                    // This produces a header line such as
                    // Content-Disposition:form-data;name="f";filename="a.jpg".
                    dataoutputstream.writeBytes((new StringBuilder(disposition)).append("\"").append("\r\n").toString());
                    StringBuilder stringbuilder = (new StringBuilder("Content-Type:")).append(fileType);
                    // Two CRLFs end the part headers; the file bytes follow directly.
                    dataoutputstream.writeBytes((new StringBuilder(stringbuilder.toString())).append("\r\n").append("\r\n").toString());

                    // Each chunk read is written until read returns 0 or -1.
                    for(; read > 0; read = fileinputstream.read(buffer, 0, chunkSize)) {
                        dataoutputstream.write(buffer, 0, read);
                        chunkSize = Math.min(fileinputstream.available(), 10240);
                    }

                    } finally {
                        // The file is closed even when writing to the connection fails.
                        fileinputstream.close();
                    }
                    // A CRLF after the data separates this part from the next boundary line.
                    dataoutputstream.writeBytes("\r\n");
                }

            }
            // A boundary followed by "--" marks the end of the multipart body.
            dataoutputstream.writeBytes((new StringBuilder("--")).append(boundary).append("--").toString());
            dataoutputstream.writeBytes("\r\n");
            dataoutputstream.flush();
            dataoutputstream.close();
            // Reading the response completes the exchange; HttpURLConnection throws IOException
            // here for error statuses, which ends in null.
            result = readStreamAsString(connection.getInputStream());
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
        finally
        {
            // Disconnect runs after success and after the early return in the catch.
            if(connection != null)
                connection.disconnect();
        }
        return result;
    }

    /**
     * Builds a new client with browser-compatible cookies, the default retry handler, 15-second
     * connect and read timeouts and a UTF-8 content charset. Each get and post call builds its own
     * client, so cookies are not carried between calls.
     */
    private static HttpClient createClient() {
        HttpClient httpClient = new HttpClient();
        httpClient.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
        httpClient.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler());
        httpClient.getHttpConnectionManager().getParams().setConnectionTimeout( 15000 );
        httpClient.getHttpConnectionManager().getParams().setSoTimeout( 15000 );
        httpClient.getParams().setContentCharset("UTF-8");
        return httpClient;
    }

    /**
     * Returns the body only when the status is exactly 200; any other status, or an exception,
     * yields null.
     */
    public final String get(String url) {
        GetMethod method;
        HttpClient httpclient;
        String body = null;
        method = null;
        httpclient = null;
        try
        {
            httpclient = createClient();
            method = new GetMethod( url );
            method.getParams().setSoTimeout( 15000 );
            method.setRequestHeader("Host", "http://public.example");
            method.setRequestHeader("Connection", "Keep-Alive");

            // The method is registered before execution and removed in the finally block, so the
            // entry lasts only while the call runs.
            pendingMethods.put(url, method);
            int status = httpclient.executeMethod(method);
            if(status == 200)
            {
                body = readStreamAsString(method.getResponseBodyAsStream());
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            if (method != null) {
                // Releases the connection back to the client's manager, even when execution
                // failed.
                method.releaseConnection();
            }
            pendingMethods.remove(url);
        }
        return body;
    }

    /**
     * Works like get, but sends json as an application/json body encoded in UTF-8.
     */
    public final String post(String url, String json)
    {
        HttpClient httpclient;
        PostMethod method;
        String body = null;
        method = null;
        httpclient = null;
        try
        {


            httpclient = createClient();
            method = new PostMethod(url);
            method.getParams().setSoTimeout( 15000 );
            method.setRequestHeader("Host", "http://public.example");
            method.setRequestHeader("Connection", "Keep-Alive");

            pendingMethods.put(url, method);
            // The entity is attached before execution; its charset governs how json is turned into
            // bytes.
            method.setRequestEntity(new StringRequestEntity(json, "application/json", "UTF-8"));
            int status = httpclient.executeMethod(method);
            // Other statuses are discarded without reading their body, and body stays null.
            if(status == 200)
            {
                body = readStreamAsString(method.getResponseBodyAsStream());
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }finally {
            if (method != null) {
                method.releaseConnection();
            }
            // Removal runs even after an exception, so pendingMethods does not keep failed
            // requests.
            pendingMethods.remove(url);
        }
        return body;
    }


}
