package com.torrano.speedway.swimCloudRFID;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the server; the scan from this package finds config, web, service, repository and utils.
 */
@SpringBootApplication
public class SwimCloudRFIDApplication {

	public static void main(String[] args) {
		SpringApplication.run(SwimCloudRFIDApplication.class, args);
	}
}
