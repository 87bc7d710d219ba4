/*
 * Builds a multipart/form-data body in memory and sends it through the inherited send. The body
 * holds a token part, then a sectionid part only when sectionid is not null, then the file as an
 * image/jpeg part named file. The reply is parsed on the worker thread by toResult, so the
 * listener's onSuccess receives a CommEntry as its Object.
 */
package com.zp.traffic.interactor;

import com.zp.traffic.json.JSonParamUtil;
import com.zp.traffic.listeners.BaseLoadedListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Uploads a photo as a multipart post, with the login token and the section id when there is one;
 * the listener gets the reply parsed as a CommEntry.
 */
public class UpLoadImgInteractor extends CommInteractor {

    /**
     * Each part starts with a line of two dashes and this value, and the body ends with it
     * followed by two more dashes; the same value goes into the Content-Type header given to send.
     */
    private static final String BOUNDARY = "----TrafficUpload7d93a1";

    public UpLoadImgInteractor(BaseLoadedListener<Object> listener) {
        super(listener);
    }

    public void upLoadFile(String tag, String url, File file, String sectionid) {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            field(body, "token", token());
            if (sectionid != null) {
                field(body, "sectionid", sectionid);
            }
            body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
            // The whole photo is read into memory before sending. A file that cannot be read
            // throws an IOException, which reaches onException on the calling thread, and nothing
            // is sent.
            try (InputStream in = new FileInputStream(file)) {
                copy(in, body);
            }
            body.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            send(tag, url, "multipart/form-data; boundary=" + BOUNDARY, body.toByteArray());
        } catch (IOException e) {
            mListener.onException(e.getMessage());
        }
    }

    private static void field(ByteArrayOutputStream body, String name, String value) throws IOException {
        body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + value + "\r\n").getBytes("UTF-8"));
    }

    @Override
    protected Object toResult(String reply) {
        return JSonParamUtil.paramComm(reply);
    }
}
