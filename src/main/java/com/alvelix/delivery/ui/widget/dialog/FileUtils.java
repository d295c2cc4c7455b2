/*
 * Byte-copy helpers: copyStream pumps an input stream into an output stream in 4096-byte chunks,
 * and readFileBytes uses it to load a whole file into memory. I/O errors are printed rather than
 * thrown, so callers never see an exception from either method.
 */
package com.alvelix.delivery.ui.widget.dialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils
{
	public static void copyStream(InputStream inputStream, OutputStream outputStream, boolean closeInput, boolean closeOutput)
	{
		byte[] buffer = new byte[4096];
		try
		{
			int read;
			// read returns -1 only at end of stream, and each pass writes just the count read,
			// since the rest of the buffer may hold bytes from an earlier pass.
			while ((read = inputStream.read(buffer)) != -1)
			{
				outputStream.write(buffer, 0, read);
			}
			outputStream.flush();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Closing in finally means the flags are honoured even after a read or write failure.
			if (closeInput)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			if (closeOutput)
			{
				try
				{
					outputStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public static byte[] readFileBytes(File file)
	{
        try {
            InputStream input = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // copyStream closes both streams here; an error partway through leaves baos holding
            // only the bytes read before it.
            copyStream(input, baos, true, true);
            return baos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the file cannot be opened; an empty file yields an empty array, not
        // null.
        return null;
	}
}
