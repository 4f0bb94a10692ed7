/*
 * Uploads a byte array to an FTP server as a file. uploadFile runs the connect, binary store and
 * disconnect steps on a worker thread and blocks until that thread ends. The outcome is left in
 * the static uploadSucceeded flag.
 */
package com.galnozo.myftp_java;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class myftp_java {
	
	/**
	 * Reset to false when each upload starts, and set true only when storeFile reports success; it
	 * is one static field shared by every call.
	 */
	public static boolean uploadSucceeded;
	
	//connect to ftp server
	static FTPClient ftpConnect (String host, String username, String password, boolean passive_mode) {
		FTPClient ftp = new FTPClient();
		ftp.setDefaultTimeout(10000);
		ftp.setConnectTimeout(10000);
		ftp.setDataTimeout(10000);
		try {
			ftp.connect(host);
			ftp.login(username, password);
			if (passive_mode) {
				ftp.enterLocalPassiveMode();
			}
	        ftp.setControlEncoding("utf-8");
			// Takes the reply code of the last command sent to the server, normally the login,
			// since the passive mode and encoding settings are only local.
			int reply = ftp.getReplyCode();
			//if reply code is not success then disconnect
			if (!FTPReply.isPositiveCompletion(reply)) {
				ftp.disconnect();
			}
		} catch (Exception e) {}
		// Returned even after a failed connect or a disconnect.
		return ftp;
	}
    
	//disconnect ftp server
	static void ftpDisconnect (FTPClient ftp) {
		if (ftp == null) {
			return;
		}
		try {
			ftp.logout();
			ftp.disconnect();
		} catch (Exception e) {}
	}
	
	public static void uploadFile (final String host, final String username, final String password, final String pathName, final byte[] byteArr) {
		Thread thread = new Thread () {
			@Override
			public void run () {
				uploadSucceeded = false;
				InputStream input = new ByteArrayInputStream(byteArr);
		        FTPClient ftp = ftpConnect(host, username, password, true);
		        try {
		        	// set type
		            ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
		            // The path's bytes in the platform default charset are reread one char per
		            // byte as ISO-8859-1.
		            uploadSucceeded = ftp.storeFile(new String(pathName.getBytes(), Charset.forName("ISO-8859-1")) , input);
		        } catch (IOException e) {} finally {
					try {
			            input.close();
					} catch (IOException e) {}
		            // Runs whether storeFile returned or threw an IOException.
		            ftpDisconnect(ftp);
		        }
			}
		};
		thread.start();
		boolean interrupted = false;
		// Join is retried until the worker ends, so uploadFile returns only after the upload
		// attempt has finished.
		while (thread.isAlive()) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				// an interrupt does not end the wait; it is kept for the caller
				interrupted = true;
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}
}
