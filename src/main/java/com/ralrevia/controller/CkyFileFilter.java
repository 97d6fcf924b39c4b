package com.ralrevia.controller;

import java.io.File;
import java.io.FilenameFilter;

final class CkyFileFilter implements FilenameFilter {

	/**
	 * Just interested in cky data file
	 */
	@Override
	public final boolean accept(File file, String name) {
		// Suffix match, case-sensitive, no dot needed: "xcky_dat" also passes.
		return name.endsWith("cky_dat");
	}
}
