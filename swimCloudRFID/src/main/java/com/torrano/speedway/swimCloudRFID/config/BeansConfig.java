/*
 * Registers one shared ModelMapper bean, which the DTO/entity conversion component injects.
 */
package com.torrano.speedway.swimCloudRFID.config;

import org.modelmapper.ModelMapper;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class BeansConfig {
	
	@Bean
	public ModelMapper modelMapper() {
		
		return new ModelMapper();
	}
}
