/*
 * Part of the AEM stand-in: the supplier's FTP server, MockFtpServer's FakeFtpServer on 127.0.0.1:2121
 * (setting host.ftp.port), one account (host.ftp.user / host.ftp.password, default mmi / mmi), its files
 * read at start from the folder ftp/ of cq.home.conf (setting host.ftp.dir). Started only when that folder exists.
 */
package host;

import java.io.File;
import java.nio.file.Files;

import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

public final class Ftp {

	private Ftp() {
	}

	public static FakeFtpServer start(File home) throws Exception {
		File dir = new File(System.getProperty("host.ftp.dir", new File(home, "ftp").getPath()));
		if (!dir.isDirectory()) return null;
		UnixFakeFileSystem fs = new UnixFakeFileSystem();
		fs.add(new DirectoryEntry("/"));
		File[] files = dir.listFiles(File::isFile);
		for (File f : files) {
			FileEntry entry = new FileEntry("/" + f.getName());
			entry.setContents(Files.readAllBytes(f.toPath()));
			fs.add(entry);
		}
		FakeFtpServer server = new FakeFtpServer();
		server.setServerControlPort(Integer.getInteger("host.ftp.port", 2121));
		server.setFileSystem(fs);
		server.addUserAccount(new UserAccount(System.getProperty("host.ftp.user", "mmi"), System.getProperty("host.ftp.password", "mmi"), "/"));
		server.start();
		return server;
	}
}
