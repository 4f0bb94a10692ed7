/*
 * Tests myftp_java.uploadFile against a fake FTP server with an in-memory file system: a binary
 * upload must arrive byte for byte, and a bad password or missing directory must leave the static
 * uploadSucceeded flag false.
 */
package com.galnozo.myftp_java;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

public class myftp_javaTest {

	@Test
	public void uploadFile () throws Exception {
		FakeFtpServer server = new FakeFtpServer();
		server.setServerControlPort(21);
		server.addUserAccount(new UserAccount("user", "pass", "/"));
		UnixFakeFileSystem fs = new UnixFakeFileSystem();
		fs.add(new DirectoryEntry("/"));
		server.setFileSystem(fs);
		server.start();
		try {
			// Bytes 13 and 10 form a CR LF pair and 255 lies outside ASCII, so any text-mode
			// line-ending or charset conversion would change the stored file.
			byte[] bytes = {0, 1, 2, 13, 10, (byte) 255};
			myftp_java.uploadFile("localhost", "user", "pass", "/a.bin", bytes);
			assertTrue(myftp_java.uploadSucceeded);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = ((FileEntry) fs.getEntry("/a.bin")).createInputStream();
			for (int b; (b = in.read()) != -1;) {
				out.write(b);
			}
			assertArrayEquals(bytes, out.toByteArray());
			// the flag is reset at each upload
			myftp_java.uploadFile("localhost", "user", "wrong", "/b.bin", bytes);
			assertFalse(myftp_java.uploadSucceeded);
			// the server refuses a file in a missing directory
			myftp_java.uploadFile("localhost", "user", "pass", "/no/a.txt", bytes);
			assertFalse(myftp_java.uploadSucceeded);
			assertFalse(fs.exists("/no/a.txt"));
		} finally {
			// Stopping in finally frees port 21 even when an assertion fails.
			server.stop();
		}
	}
}
