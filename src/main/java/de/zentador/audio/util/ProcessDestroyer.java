/*
 * A thread whose run method destroys the process given to its constructor.
 */
package de.zentador.audio.util;

public class ProcessDestroyer extends Thread
{
	private Process m_process;

	public ProcessDestroyer(Process process)
	{
		m_process = process;
	}

	@Override
	public void run()
	{
		m_process.destroy();
	}
}
