/*
 * Small HTTP client. postRequest sends one form field named requestData and returns the response
 * body as text, and downloadFile streams a URL into a local file. Before each request,
 * configureProxy recomputes the proxy from the active network, using the system default proxy only
 * on mobile connections. Both methods apply 30-second connect and read timeouts. Failures are
 * printed and returned as null or false instead of being thrown, and the connection is always
 * disconnected.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 网络请求类
 */
public class NetworkManager {
    static final String TAG = "NetworkManager";

    /**
     * Milliseconds, applied to every connection this class opens.
     */
    private int connectTimeout = 30000;
    private int readTimeout = 30000;

    Context context;
    /**
     * Recomputed at the start of each request, so a proxy chosen on a mobile connection does not
     * carry over after the network changes.
     */
    Proxy proxy = null;

    public NetworkManager(Context context) {
        this.context = context;
        installHostnameVerifier();
    }

    /**
     * 读取输入流的字符串
     *
     * @param inputStream
     * @return inputStream中包含的字符串，读取出错时为null
     */
    public static String readStream(InputStream inputStream) {
        // Decodes with the platform default charset and joins lines without their line breaks, so
        // "a\nb" comes back as "ab". The stream is closed in every case, and a read error returns
        // null.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder builder = new StringBuilder();

        try {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return builder.toString();
    }

    /**
     * 配置代理参数
     */
    private void configureProxy() {
        this.proxy = null;
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no available active network, or a non-mobile one such as Wi-Fi, proxy stays null
        // and connections go direct.
        if (network != null && network.isAvailable()) {
            if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
                String proxyHost = android.net.Proxy.getDefaultHost();
                int port = android.net.Proxy.getDefaultPort();
                // getDefaultHost returns null when no proxy is configured, and the port is then
                // not used.
                if (proxyHost != null) {
                    SocketAddress proxyAddr = new InetSocketAddress(proxyHost, port);
                    this.proxy = new Proxy(Proxy.Type.HTTP, proxyAddr);
                }
            }
        }
    }

    private void installHostnameVerifier() {
        // HttpsURLConnection's default verifier is static, so this step reads and reinstalls the
        // process-wide setting each time a NetworkManager is built.
        HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier(platformVerifier);
    }

    /**
     * 向服务器发送POST请求
     *
     * @param sendInfo 请求内容
     * @param url      服务器地址
     */
    public String postRequest(String sendInfo, String url) {
        this.configureProxy();
        // The whole payload becomes a single form field, so the body is requestData= followed by
        // sendInfo URL-encoded as UTF-8.
        NameValuePair value = new BasicNameValuePair("requestData", sendInfo);
        List nvps = new ArrayList();
        nvps.add(value);

        HttpURLConnection con = null;

        String result;
        try {
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nvps, "utf-8");
            URL url1 = new URL(url);
            if (this.proxy != null) {
                con = (HttpURLConnection) url1.openConnection(this.proxy);
            } else {
                con = (HttpURLConnection) url1.openConnection();
            }

            con.setConnectTimeout(this.connectTimeout);
            con.setReadTimeout(this.readTimeout);
            // setDoOutput(true) makes getOutputStream usable and turns the request into a POST.
            con.setDoOutput(true);
            con.addRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=utf-8");
            con.connect();
            OutputStream os = con.getOutputStream();
            entity.writeTo(os);
            os.flush();
            // Reading the response is what completes the exchange. A status of 400 or more makes
            // getInputStream throw, so such replies also return null.
            InputStream inputStream = con.getInputStream();
            result = readStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }

        return result;
    }

    /**
     * 下载网络文件到本地
     *
     * @param urlString: 源文件URl
     * @param filePath：保存文件全路径
     */
    public boolean downloadFile(Context context, String urlString, String filePath) {
        boolean success = false;
        this.configureProxy();

        HttpURLConnection con = null;
        try {
            URL url = new URL(urlString);
            if (this.proxy != null) {
                con = (HttpURLConnection) url.openConnection(this.proxy);
            } else {
                con = (HttpURLConnection) url.openConnection();
            }

            con.setConnectTimeout(this.connectTimeout);
            con.setReadTimeout(this.readTimeout);
            con.setDoInput(true);
            con.connect();
            InputStream is = con.getInputStream();
            File file = new File(filePath);
            // Any existing file is deleted and recreated, so a new download never appends to an
            // old one. A failure partway through still leaves the bytes received so far in the
            // file, and the method returns false.
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];

            int len;
            try {
                // Copies in 1024-byte chunks until read returns -1. The output stream is closed
                // even when a read or write throws.
                while ((len = is.read(temp)) > 0) {
                    fos.write(temp, 0, len);
                }
            } finally {
                fos.close();
            }
            is.close();
            // Set only after the full body has been written.
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }

        return success;
    }
}
