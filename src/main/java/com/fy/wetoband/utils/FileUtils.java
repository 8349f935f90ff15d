/*
 * Static helpers for building paths, creating and deleting files, and moving byte ranges between
 * files through NIO channels. The path builders all join their arguments through the private
 * createFile. The nioSplitFile overloads cut a file into numbered chunk files or read byte ranges
 * into arrays. The nioWriteFile overloads write a chunk back at a given offset, so ranges read at
 * known offsets can be reassembled by writing each at the offset it came from. The two
 * file-splitting overloads differ only in a Long or Integer third argument, so the argument's type
 * picks a fixed chunk size or a fixed chunk count. Every channel method opens and closes its own
 * streams, so calls share no state.
 */
package com.fy.wetoband.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.List;

public class FileUtils {
	/**
	 * 根据相对路径创建文件
	 */
	public static File newRelativeFile(Object... fileNames) {
		return createFile(new StringBuffer(), fileNames);
	}

	/**
	 * 根据文件系统绝对路径创建文件
	 */
	public static File newAbsoluteFile(Object... fileNames) {
		// The leading separator makes the joined path absolute, e.g. ("tmp", "x.txt") becomes
		// /tmp/x.txt on a Unix-style system.
		return createFile(new StringBuffer(File.separator), fileNames);
	}

	/**
	 * 根据相对路径在磁盘上创建文件
	 */
	public static boolean createRelativeFileOnDisk(Object... fileNames) throws IOException {
		File f = createFile(new StringBuffer(), fileNames);
		return createFileOnDisk(f);
	}

	/**
	 * 根据文件系统绝对路径在磁盘上创建文件
	 */
	public static boolean createAbsoluteFileOnDisk(Object... fileNames) throws IOException {
		File f = createFile(new StringBuffer(File.separator), fileNames);
		return createFileOnDisk(f);
	}

	/**
	 * 根据通过设置了路径的File来创建文件，必要时先创建父目录
	 */
	public static boolean createFileOnDisk(File file) throws IOException {
		File parentFile = file.getParentFile();
		// Missing parent directories are made first because createNewFile throws IOException when
		// the parent does not exist; the result of mkdirs is ignored.
		if (parentFile != null && !parentFile.exists()) {
			parentFile.mkdirs();
		}
		// Returns false rather than throwing when the file already exists.
		return file.createNewFile();
	}

	/**
	 * 根据路径不断创建File
	 */
	private static File createFile(StringBuffer root, Object... fileNames) {
		// Passing no names yields null rather than an empty path.
		if (fileNames.length <= 0)
			return null;
		for (int i = 0; i < fileNames.length; i++) {
			// Each name is turned into text with toString and followed by a separator, so ("a", 3)
			// builds a/3/.
			root.append(fileNames[i].toString()).append(File.separator);
		}
		// Dropping the last character removes only that trailing separator, giving a/3.
		return new File(root.substring(0, root.length() - 1));
	}

	/**
	 * 根据相对路径创建文件字符串路径
	 */
	public static String createRelativeStringPath(Object... fileNames) {
		return createFile(new StringBuffer(), fileNames).getPath();
	}

	/**
	 * 根据路径删除目录或文件
	 */
	public static void deleteDir(String dir) {
		File file = new File(dir);

		// Children are removed first because File.delete only removes empty directories; listFiles
		// gives null if the directory cannot be read, and then only the final delete is tried.
		if (file.isDirectory()) {
			File[] children = file.listFiles();

			if (children != null)
				for (File child : children) {
					deleteDir(child.getAbsolutePath());
				}
		}
		// Failures are silent: the boolean from delete is ignored, so anything that cannot be
		// removed is left behind.
		file.delete();
	}

	/**
	 * 删除子目录，而保留当前目录
	 */
	public static void deleteSubDir(String path) {
		File file = new File(path);
		// A missing path or a plain file is left untouched.
		if (!file.exists() || !file.isDirectory()) {
			return;
		}

		File[] children = file.listFiles();

		if (children != null)
			for (File child : children) {
				deleteDir(child.getAbsolutePath());
			}
	}

	/**
	 * 使用NIO.2复制文件，目标文件已存在时不复制
	 */
	public static void copyFile(String sourcePath, String targetPath) throws IOException {
		File targetFile = new File(targetPath);
		// An existing target is kept, never overwritten; without this check Files.copy would throw
		// FileAlreadyExistsException.
		if (targetFile.exists()) {
			return;
		}

		File sourceFile = new File(sourcePath);
		Files.copy(sourceFile.toPath(), targetFile.toPath());
	}

	/**
	 * The class only offers static methods, so it is never instantiated.
	 */
	private FileUtils() {
	}

	public static String getResourcePath(String resourceName) {
		URL url = FileUtils.class.getClassLoader().getResource(resourceName);
		if (url == null) {
			return null;
		}
		// Returns the URL's path component without percent-decoding, and null when the class
		// loader cannot find the resource.
		return url.getPath();
	}

	/**
	 * 将文件等分成指定大小的块.
	 * 
	 * @param srcFile 目标文件
	 * @param destFilePath 拆分后的文件块名(destFilePath-i)
	 * @param chunkSize 块大小（byte）
	 * @throws IOException
	 */
	public static List<File> nioSplitFile(File srcFile, String destFilePath, Long chunkSize) throws IOException {
		// Writes chunk files named destFilePath-1 to destFilePath-n and returns them in that
		// order.
		List<File> files = new LinkedList<File>();
		@SuppressWarnings("resource")
		FileInputStream fis = new FileInputStream(srcFile);
		FileChannel inputChannel = fis.getChannel();
		long startPoint = 0L; // 当前读入起始位置
		long endPoint = chunkSize; // 当前读入结束位置

		FileOutputStream fos = null;
		FileChannel outputChannel = null;

		Long totalLength = srcFile.length();
		// The count rounds up, so the last chunk takes the tail. With 250 bytes and a chunk size of
		// 100, dest-3 holds bytes 200 to 249.
		Integer chunkQuantity = (int) ((totalLength + chunkSize - 1) / chunkSize);

		for (int i = 1; i <= chunkQuantity; i++) {
			fos = new FileOutputStream(destFilePath + "-" + i);
			outputChannel = fos.getChannel();
			// The count is always chunkSize; for the last chunk transferTo copies only the bytes
			// that remain before end of file.
			inputChannel.transferTo(startPoint, endPoint - startPoint, outputChannel);

			startPoint += chunkSize;
			endPoint += chunkSize;
			outputChannel.close();
			fos.close();
			files.add(new File(destFilePath + "-" + i));
		}
		inputChannel.close();
		fis.close();

		return files;
	}

	public static List<File> nioSplitFile(File file, String destFilePath, Integer chunkQuantity) throws IOException {
		List<File> files = new LinkedList<File>();
		@SuppressWarnings("resource")
		FileInputStream fis = new FileInputStream(file);
		FileChannel inputChannel = fis.getChannel();

		FileOutputStream fos = null;
		FileChannel outputChannel = null;

		Long totalLength = file.length();
		// Integer division floors the size, so 250 bytes in 3 chunks gives 83-byte steps: -0 holds
		// bytes 0 to 82, -1 holds 83 to 165, and -2 takes the rest, 166 to 249.
		Long chunkSize = totalLength / chunkQuantity;
		long startPoint = 0L; // 当前读入起始位置
		long endPoint = chunkSize; // 当前块的传输长度

		for (int i = 0; i < chunkQuantity; i++) {
			// Chunk names here start at -0, unlike the fixed-size overload, which starts at -1.
			fos = new FileOutputStream(destFilePath + "-" + i);
			outputChannel = fos.getChannel();
			if (i == chunkQuantity - 1) // 最后一块，直接传输到文件结尾
				endPoint = totalLength - startPoint;
			inputChannel.transferTo(startPoint, endPoint, outputChannel);

			startPoint += chunkSize;
			files.add(new File(destFilePath + "-" + i));
			outputChannel.close();
			fos.close();
		}
		inputChannel.close();
		fis.close();

		return files;
	}

	/**
	 * 将filePath文件内容分片返回.
	 */
	public static List<byte[]> nioSplitFile(String filePath, Long startOffset, Integer chunkSize, Integer chunkQuantity) throws IOException {
		List<byte[]> array = new LinkedList<byte[]>();
		@SuppressWarnings("resource")
		FileInputStream fis = new FileInputStream(filePath);
		FileChannel inputChannel = fis.getChannel();

		for (int i = 0; i < chunkQuantity; i++) {
			// Each returned array is always exactly chunkSize long, zero-filled past the end of the
			// file. Offsets step by chunkSize, so start 1000 with size 512 reads at 1000, 1512 and 2024.
			ByteBuffer byteBuffer = ByteBuffer.allocate(chunkSize);
			// Positional reads leave the channel position alone; the loop ends when the buffer is
			// full (read returns 0) or end of file is reached (read returns -1).
			while (inputChannel.read(byteBuffer, startOffset + byteBuffer.position()) > 0) {
				;
			}

			startOffset += chunkSize;
			array.add(byteBuffer.array());
		}
		inputChannel.close();
		fis.close();

		return array;
	}

	/**
	 * 读取不同范围的数据.根据起始点和长度读取数据
	 * 
	 * @param filePath 文件路径
	 * @param startOffsets 文件切割发送的起始点(以byte为单位)
	 * @param chunkSizes (以byte为单位)
	 * @return 参数列表长度不一致或为空时返回null
	 * @throws IOException
	 */
	public static List<byte[]> nioSplitFile(String filePath, List<Long> startOffsets, List<Integer> chunkSizes)
			throws IOException {
		// Mismatched or empty lists give null before the file is opened.
		if (startOffsets.size() != chunkSizes.size() || startOffsets.isEmpty() || chunkSizes.isEmpty()) {
			return null;
		}
		List<byte[]> array = new LinkedList<byte[]>();
		@SuppressWarnings("resource")
		FileInputStream fis = new FileInputStream(filePath);
		FileChannel inputChannel = fis.getChannel();

		for (int i = 0; i < startOffsets.size(); i++) {
			Long startOffset = startOffsets.get(i);
			Integer chunkSize = chunkSizes.get(i);

			// Each range is read on its own, so ranges may overlap or come in any order; each
			// array is exactly chunkSizes[i] long and zero-filled past end of file.
			ByteBuffer byteBuffer = ByteBuffer.allocate(chunkSize);
			while (inputChannel.read(byteBuffer, startOffset + byteBuffer.position()) > 0) {
				;
			}

			array.add(byteBuffer.array());
		}
		inputChannel.close();
		fis.close();

		return array;
	}

	/**
	 * Creates or truncates destFile through FileOutputStream, copies the range into it, and
	 * returns a File for that path.
	 */
	public static File nioCutFile(File file, String destFile, Long startOffset, Long endOffset) throws IOException {
		@SuppressWarnings("resource")
		FileInputStream fis = new FileInputStream(file);
		FileChannel inputChannel = fis.getChannel();

		@SuppressWarnings("resource")
		FileOutputStream fos = new FileOutputStream(destFile);
		FileChannel outputChannel = fos.getChannel();

		// Copies from startOffset up to endOffset, so (100, 150) copies bytes 100 to 149.
		inputChannel.transferTo(startOffset, endOffset - startOffset, outputChannel);

		outputChannel.close();
		fos.close();
		inputChannel.close();
		fis.close();

		return new File(destFile);
	}

	/**
	 * 分片写入，从指定偏移处写入
	 * 
	 * @param destFile 目标文件
	 * @param sourceFile 源文件
	 * @param startOffset 开始偏移
	 * @throws IOException
	 */
	public static void nioWriteFile(File destFile, File sourceFile, Long startOffset) throws IOException {
		@SuppressWarnings("resource")
		FileInputStream fis = new FileInputStream(sourceFile);
		FileChannel inputChannel = fis.getChannel();

		@SuppressWarnings("resource")
		RandomAccessFile raf = new RandomAccessFile(destFile, "rw"); // 不截断也不追加, 按偏移写入.
		FileChannel outputChannel = raf.getChannel();

		// The whole source is buffered in memory, with its size cast to int.
		ByteBuffer byteBuffer = ByteBuffer.allocate((int) inputChannel.size());
		while (inputChannel.read(byteBuffer, byteBuffer.position()) > 0) {
			;
		}
		// flip sets the limit to the bytes read and the position to zero, so the write sends
		// exactly those bytes.
		byteBuffer.flip();
		// Writing past the current end grows the file; FileChannel leaves the bytes between the
		// old end and startOffset unspecified.
		outputChannel.write(byteBuffer, startOffset);
		outputChannel.close();
		raf.close();
		inputChannel.close();
		fis.close();
	}

	/**
	 * 分片写入，从指定偏移处写入
	 * 
	 * @param destFile 目标文件
	 * @param sourceData 源数据
	 * @param startOffset 开始偏移
	 * @throws IOException
	 */
	public static void nioWriteFile(File destFile, byte[] sourceData, Long startOffset) throws IOException {
		@SuppressWarnings("resource")
		RandomAccessFile raf = new RandomAccessFile(destFile, "rw");
		FileChannel outputChannel = raf.getChannel();

		ByteBuffer src = ByteBuffer.wrap(sourceData);
		outputChannel.write(src, startOffset);

		outputChannel.close();
		raf.close();
	}

	public static Long getFileSize(String filePath) throws IOException {
		FileChannel fc = null;
		FileInputStream fis = null;
		File file = new File(filePath);
		try {
			// A missing path or a directory raises IOException rather than returning zero; the
			// finally block closes whatever was opened either way.
			if (file.exists() && file.isFile()) {
				fis = new FileInputStream(file);
				fc = fis.getChannel();
				return fc.size();
			} else {
				throw new IOException("找不到改文件");
			}

		} finally {
			if (fc != null) {
				fc.close();
			}
			if (fis != null) {
				fis.close();
			}
		}
	}
}
