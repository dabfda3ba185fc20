/*
 * Converts between TagSwimLapsDto and TagSwimLaps using the injected ModelMapper, which pairs
 * properties by matching names.
 */
package com.torrano.speedway.swimCloudRFID.utils;

import com.torrano.speedway.swimCloudRFID.domain.TagSwimLaps;
import com.torrano.speedway.swimCloudRFID.dto.TagSwimLapsDto;

import org.modelmapper.ModelMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DtoEntityMappingConversions {

	@Autowired
	private ModelMapper modelMapper;

	public TagSwimLaps convertToEntity(TagSwimLapsDto tagSwimLapsDto) {
		// The entity's id has no counterpart in the DTO, so it stays 0 until the entity is saved.
		return modelMapper.map(tagSwimLapsDto, TagSwimLaps.class);
	}

	public TagSwimLapsDto convertToDto(TagSwimLaps tagSwimLaps) {
		return modelMapper.map(tagSwimLaps, TagSwimLapsDto.class);
	}
}
