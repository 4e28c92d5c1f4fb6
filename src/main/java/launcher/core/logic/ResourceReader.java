/*
 * Static helpers that fetch text or bytes over HTTP and read streams or files. fetchWithRetry
 * drives downloadString with growing timeouts. Both download methods open a connection and turn
 * any non-200 status into an Exception whose message is the status code, then read the body and
 * disconnect. readStreamAsString serves both the HTTP text path and readFile, and returns null
 * when reading fails.
 */
package launcher.core.logic;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ResourceReader {
    public static String fetchWithRetry(String url, boolean longTimeout){
        int retryCount = 0, timeOut = 5;
        // longTimeout allows up to three attempts; otherwise the loop runs once.
        if(longTimeout)
            retryCount = 3;
        int index = 0;
        for(index=0;index<(retryCount>0?retryCount:1);index+=1){
            String result;
            // The timeout grows cumulatively: 5 stays 5 on the first try, becomes 10 on the
            // second, then 30 on the third.
            timeOut*=index+1;
            try {
                // downloadString expects milliseconds, so 5 seconds is passed as 5000.
                result = downloadString(url,timeOut*1000);
                return result;
            } catch (Exception e) {
                Log.d("ReadUtils", url + ":" + e.getMessage());
                // A 404 status, carried as the exception message, stops the retries at once with
                // null; any other failure moves on to the next attempt.
                if ("404".equals(e.getMessage())) {
                    return null;
                } else {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after every attempt has failed.
        return null;
    }
    public static byte[] downloadBytes(String url, int timeOut) throws Exception{
        URL myurl = new URL(url);
        HttpURLConnection con;

        con = (HttpURLConnection)myurl.openConnection();
        con.setConnectTimeout(timeOut);
        con.setReadTimeout(timeOut);
        // Asks the server to close the connection after this response.
        con.setRequestProperty("Connection", "close");

        con.connect();
        if(con.getResponseCode()!=200){
            Log.d("ReadUtils","url="+ url +",response code:"+con.getResponseCode());
            Exception status = new Exception(String.valueOf(con.getResponseCode()));
            con.disconnect();
            throw status;
        }
        InputStream is = con.getInputStream();

        // This is -1 when the server sends no length, and Math.max keeps the buffer's starting
        // size from going negative, which ByteArrayOutputStream would reject.
        int size = con.getContentLength();

        // The body is read to its end, so a body that comes in several chunks, or with no length
        // (size -1), arrives whole.
        byte[] data = null;
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream(Math.max(size, 0));
            byte[] chunk = new byte[4096];
            int read;
            while ((read = is.read(chunk)) != -1) {
                body.write(chunk, 0, read);
            }
            data = body.toByteArray();
            is.close();
        } catch (IOException e){
            e.printStackTrace();
            data = null;
        }
        con.disconnect();
        return data;
    }
    public static String downloadString(String url, int timeOut) throws Exception {
        URL myurl = new URL(url);
        HttpURLConnection con;

        con = (HttpURLConnection)myurl.openConnection();
        con.setConnectTimeout(timeOut);
        con.setReadTimeout(timeOut);
        con.setRequestProperty("Connection", "close");

        con.connect();
        // Any code other than 200, including other 2xx codes, throws with the code as its message,
        // which fetchWithRetry compares with "404".
        if(con.getResponseCode()!=200){
            Log.d("ReadUtils","url="+ url +",response code:"+con.getResponseCode());
            Exception status = new Exception(String.valueOf(con.getResponseCode()));
            con.disconnect();
            throw status;
        }
        InputStream  is = con.getInputStream();

        // A null result means the body could not be read; it is returned, not thrown.
        String str = readStreamAsString(is);

        con.disconnect();
        return str;
    }
    public static String readStreamAsString(InputStream is) {
        BufferedReader  in = null;
        StringBuffer buffer = new StringBuffer();
        String line = "";

        try {
            in = new BufferedReader(new InputStreamReader(is,"UTF-8"));
            // readLine drops line endings, so lines are joined with nothing between them: a body
            // of "1\n2" comes back as "12".
            while ((line = in.readLine()) != null){
                buffer.append(line);
            }
            // This method closes the stream it is given, on both the success and error paths.
            is.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                is.close();
            } catch (IOException ignored) {
            }
            return null;
        }
        return buffer.toString();
    }
    public static byte[] readStreamBytes(InputStream is) {
        try {
            int size = is.available();

            // Read the currently available bytes into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);

            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure is printed and gives null.
            return null;
        }
    }
    public static String readFile(String fullPath){
        try {
            // A missing file makes FileInputStream throw FileNotFoundException, an IOException, so
            // the result is null; readStreamAsString closes the stream.
            return readStreamAsString(new FileInputStream(fullPath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
