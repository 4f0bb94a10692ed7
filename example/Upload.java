/*
 * Reads the local file named by the fifth argument into memory, uploads it over FTP, then reports
 * the shared static success flag.
 */
import java.nio.file.Files;
import java.nio.file.Paths;

import com.galnozo.myftp_java.myftp_java;

// usage: Upload host user password remote_path local_file
public class Upload {
	public static void main (String[] args) throws Exception {
		byte[] bytes = Files.readAllBytes(Paths.get(args[4]));
		myftp_java.uploadFile(args[0], args[1], args[2], args[3], bytes);
		System.out.println(myftp_java.uploadSucceeded ? "upload succeeded" : "upload failed");
	}
}
