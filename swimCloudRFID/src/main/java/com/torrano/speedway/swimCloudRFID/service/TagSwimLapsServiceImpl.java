/*
 * Persists one lap in three steps: it converts the DTO to an entity, saves the entity through the
 * repository, and converts the saved entity back to a DTO.
 */
package com.torrano.speedway.swimCloudRFID.service;

import com.torrano.speedway.swimCloudRFID.domain.TagSwimLaps;
import com.torrano.speedway.swimCloudRFID.dto.TagSwimLapsDto;
import com.torrano.speedway.swimCloudRFID.repository.TagSwimLapsRepository;
import com.torrano.speedway.swimCloudRFID.utils.DtoEntityMappingConversions;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TagSwimLapsServiceImpl implements TagSwimLapsService {

	@Autowired
	private TagSwimLapsRepository tagSwimLapsRepository;

	@Autowired
	private DtoEntityMappingConversions mapper;

	@Override
	public TagSwimLapsDto saveTagSwimLap(TagSwimLapsDto tagSwimLapDto) {
		TagSwimLaps convertedToEntity = mapper.convertToEntity(tagSwimLapDto);
		// The returned DTO is built from the entity that save returns. The DTO has no id field, so
		// the generated id is not passed back to the caller.
		TagSwimLaps savedTagSwimLap = tagSwimLapsRepository.save(convertedToEntity);
		return mapper.convertToDto(savedTagSwimLap);
	}

}
