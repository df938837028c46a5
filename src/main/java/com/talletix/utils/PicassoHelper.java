/*
 * Lazily builds the shared Picasso image loader: getPicasso runs the constructor only while the
 * static instance is null, and the constructor does all the work and stores its result there. The
 * build reads an X.509 certificate from a raw resource into a fresh key store and TLS context,
 * then creates Picasso with an OkHttp downloader and a listener that logs failed loads. Any
 * exception is caught and instance stays null, so getPicasso returns null and tries again on its
 * next call.
 */
package com.talletix.utils;

import android.content.Context;
import android.util.Log;

import com.talletix.TalletixApplication;
import com.talletix.R;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

public class PicassoHelper {
	/**
	 * Null until a constructor run completes; getPicasso returns whatever it holds.
	 */
	public static Picasso instance = null;

	public PicassoHelper(Context context) {

		try {

			// Load CAs from an InputStream
			CertificateFactory cf = CertificateFactory.getInstance("X.509");

			TalletixApplication.Accessors.getAppContext().getAssets();
			// The stream is closed in the finally block even when the certificate cannot be
			// parsed.
			InputStream caInput = TalletixApplication.Accessors.getAppContext().getResources().openRawResource(R.raw.certificate);
			Certificate ca;
			try {
				ca = cf.generateCertificate(caInput);
				System.out.println("ca=" + ((X509Certificate) ca).getSubjectDN());
			} finally {
				caInput.close();
			}

			// Create a KeyStore containing our trusted CAs
			String keyStoreType = KeyStore.getDefaultType();
			KeyStore keyStore = KeyStore.getInstance(keyStoreType);
			// Loading with nulls initializes an empty key store; setCertificateEntry fails on a
			// store that was never loaded.
			keyStore.load(null, null);
			keyStore.setCertificateEntry("ca", ca);

			// Create a TrustManager that trusts the CAs in our KeyStore
			String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
			tmf.init(keyStore);

			// Create an SSLContext that uses our TrustManager
			SSLContext context1 = SSLContext.getInstance("TLS");
			context1.init(null, tmf.getTrustManagers(), null);
			context1.getSocketFactory();

			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			OkHttpClient client = new OkHttpClient(builder);

			Picasso.Builder picassoBuilder;
			picassoBuilder = new Picasso.Builder(context);
			picassoBuilder.downloader(new OkHttp3Downloader(client));

			picassoBuilder.listener(new Picasso.Listener()
			{
				@Override
				public void onImageLoadFailed(Picasso picasso, android.net.Uri uri, Exception exception)
				{
					try
					{
						if (exception != null) {
							Log.i("picasso",  exception.getMessage());
							return;
						}
						Log.i("picasso", "Failed to load image.");
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Assigned only after every earlier step succeeded.
			instance = picassoBuilder.build();

		}catch(IllegalArgumentException e){

		}catch(Exception e){
			e.printStackTrace();
		}
	}


	public static Picasso getPicasso(Context context){
		try {
			if(instance == null){
				new PicassoHelper(context);
			}
		}catch(IllegalArgumentException e) {

		}catch(Exception e){
			e.printStackTrace();
		}
		return instance;
	}

}
